/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit.inventory.meta;

/** The meta of a head; the stand-in draws no skin, so the owner is only kept. */
public class SkullMeta extends ItemMeta {
    private String owner;

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
