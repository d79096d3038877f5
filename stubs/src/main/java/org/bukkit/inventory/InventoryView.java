/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory topInventory;

    public InventoryView(Inventory topInventory) {
        this.topInventory = topInventory;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }
}
