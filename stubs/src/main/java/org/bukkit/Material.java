/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit;

public enum Material {
    ARROW, BARRIER, BOOK, CHEST, COAL, COMMAND, COMMAND_MINECART, DIAMOND, ENCHANTED_BOOK, MAGMA_CREAM, PAPER,
    SKULL_ITEM, SNOW_BALL, STAINED_GLASS_PANE, STORAGE_MINECART
}
