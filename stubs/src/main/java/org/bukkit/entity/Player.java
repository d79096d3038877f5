/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public interface Player extends CommandSender {
    void openInventory(Inventory inventory);

    void closeInventory();

    /** The open inventory, or null when none is open. */
    InventoryView getOpenInventory();
}
