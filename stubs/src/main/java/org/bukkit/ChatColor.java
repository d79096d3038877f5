/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit;

public final class ChatColor {
    private ChatColor() {
    }

    /** Drops every § code: "§6a.yml" gives "a.yml". */
    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("§.", "");
    }
}
