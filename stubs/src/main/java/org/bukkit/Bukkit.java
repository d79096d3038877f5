/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;

    private Bukkit() {
    }

    /** Called by the server when it starts, so no listener or task is left from before. */
    public static void reset() {
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(title, size);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }
}
