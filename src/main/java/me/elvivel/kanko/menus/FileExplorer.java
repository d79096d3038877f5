package me.elvivel.kanko.menus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import me.elvivel.kanko.KankoFile;
import me.elvivel.kanko.Main;
import me.elvivel.kanko.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Chest menu that browses folders under plugins/ page by page and opens .yml files in
 * ConfigExplorer. Its clicks are recognised only by the menu title and by item display names.
 */
public class FileExplorer implements Listener {

    private static String title = "Kanko - Explorer";

    /**
     * Keyed by player name and always stored with a trailing slash, so names can be appended
     * directly. The click handler reads it to know which folder the player is viewing.
     */
    public static HashMap<String, String> currentPath = new HashMap<>();

    public static HashMap<String, Integer> explorerPage = new HashMap<>();

    //Method for opening the file explorer
    public static void open(Player p, String path, int page) {

        int size = 54; //Inventory Size

        Main.getPlugin(Main.class).getLogger().info("Opening path: " + path);

        //Keep track of what path the player is currently on
        currentPath.put(p.getName(), path);
        // The stored page is what Next and Previous add to or subtract from, so it must be saved
        // on every open.
        explorerPage.put(p.getName(), page);

        //Creating the inventory
        Inventory inv = Bukkit.createInventory(p, size, title);

        //Side filler items
        ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1);
        ItemMeta paneMeta = pane.getItemMeta();
        paneMeta.setDisplayName("§f");
        pane.setItemMeta(paneMeta);

        //Setting the side filler items
        for(int slot : Utils.getSideSlots(size)) {
            inv.setItem(slot, pane);
        }

        //Back button
        ItemStack backItem = new ItemStack(Material.CHEST);
        ItemMeta backMeta = backItem.getItemMeta();
        backMeta.setDisplayName("§p§eLeft Click §7to go back"); //The §p prefix marks this item as the back button
        ArrayList<String> lore = new ArrayList<>();
        StringBuilder spc = new StringBuilder();
        lore.add("§eRight Click §7to go back to §6plugins/");
        lore.add("");
        // Builds an indented breadcrumb, one level per line. For example, "plugins/Kanko/" gives
        // "• plugins/" and then " • Kanko/".
        for(int index = 0; index < path.split("/").length; index++) {
            lore.add(spc.toString() + "§7• " + path.split("/")[index] + "/");
            spc.append(" ");
        }
        backMeta.setLore(lore);
        backItem.setItemMeta(backMeta);
        inv.setItem(1, backItem);

        //File icons
        KankoFile kf = Utils.listFiles(path, page, 28);

        for (String s : kf.getFiles()) {
            ArrayList<String> fileLore = new ArrayList<>();
            ItemStack item;
            String name;
            //Check if the current string being checked is a file, to determine what kind of icon to make
            if (new File(path + s).isDirectory()) {
                item = new ItemStack(Material.STORAGE_MINECART);
                name = "§e" + s;
                fileLore.add("§8§oFolder");
            }
            else if (s.endsWith(".yml")) {
                // This works because path always ends in "/".
                File f = new File(path + s);
                double bytes = f.length();
                BigDecimal kb = new BigDecimal(bytes / 1024D);
                // Rounds to two decimals. For example, 1536 bytes gives 1.50, which doubleValue
                // prints as "1.5KB (1536 bytes)".
                kb = kb.setScale(2, BigDecimal.ROUND_HALF_EVEN);
                item = new ItemStack(Material.COMMAND_MINECART);
                name = "§6" + s;
                fileLore.add("§8§oConfig File");
                fileLore.add("§8§oSize: " + kb.doubleValue() + "KB (" + String.valueOf(bytes).split("\\.")[0] + " bytes)");
            }
            else if (s.endsWith(".jar")) {
                item = new ItemStack(Material.COMMAND);
                name = "§c" + s;
                fileLore.add("§8§oPlugin");
            }
            else {
                item = new ItemStack(Material.BARRIER);
                name = "§c§lERROR / " + s;
                fileLore.add("§8§o:(");
            }
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(name);
            itemMeta.setLore(fileLore);
            item.setItemMeta(itemMeta);

            //Add the item to the inventory
            inv.addItem(item);
        }

        // Pages hold 28 entries. With 60 entries on page 2, 60 > 56, so a third page with 4
        // entries exists.
        if(kf.getDefaultListSize() > 28 * page) {
            // The stack amount shows the page number the arrow leads to.
            ItemStack nextItem = new ItemStack(Material.ARROW, page + 1);
            ItemMeta nextMeta = nextItem.getItemMeta();
            nextMeta.setDisplayName("§c§aNext Page");
            nextItem.setItemMeta(nextMeta);

            // These are the last two slots of the bottom row.
            inv.setItem(53, nextItem);
        }

        if(page > 1) {
            ItemStack prevItem = new ItemStack(Material.ARROW, page - 1);
            ItemMeta prevMeta = prevItem.getItemMeta();
            prevMeta.setDisplayName("§c§aPrevious Page");
            prevItem.setItemMeta(prevMeta);

            inv.setItem(52, prevItem);
        }

        //Open the inventory
        p.openInventory(inv);
    }

    @EventHandler
    public void click(InventoryClickEvent e) {
        //Only continue if the clicked item isn't null
        if(e.getCurrentItem() != null) {
            if(e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()) {
                Player p = (Player) e.getWhoClicked();
                //If the title of the inventory that is open matches this menu, continue
                if(p.getOpenInventory().getTopInventory().getName().equalsIgnoreCase(title)) {
                    //Dont allow the player to take items out of this menu
                    e.setCancelled(true);

                    //Only items of this menu itself lead to folders and files
                    if(e.getRawSlot() < 0 || e.getRawSlot() >= e.getView().getTopInventory().getSize()) {
                        // The click has already been cancelled, so clicks in the player's own
                        // inventory are blocked but otherwise ignored.
                        return;
                    }

                    // These defaults keep the get calls below from returning null if no path or
                    // page was recorded for this player.
                    currentPath.putIfAbsent(p.getName(), "plugins/");
                    explorerPage.putIfAbsent(p.getName(), 1);

                    //Checking what item the player clicked in the inventory
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§p§eLeft Click §7to go back")) {
                        //If statement to check if the player is already in the main /plugins/ folder
                        if(!currentPath.get(p.getName()).equalsIgnoreCase("plugins/")) {
                            //If the player left-clicks the item, go to parent folder, if they right-click it it will go to /plugins/
                            if(e.isLeftClick()) {
                                StringBuilder pathBuilder = new StringBuilder();
                                // Drops the last folder. "plugins/Kanko/sub/" splits into three
                                // parts, and keeping the first two gives "plugins/Kanko/".
                                for(int i = 0; i < currentPath.get(p.getName()).split("/").length - 1; i++) {
                                    pathBuilder.append(currentPath.get(p.getName()).split("/")[i]).append("/");
                                }
                                open(p, pathBuilder.toString(), 1);
                            } else if (e.isRightClick()) {
                                open(p, "plugins/", 1);
                            }
                        }
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§aNext Page")) {
                        open(p, currentPath.get(p.getName()), explorerPage.get(p.getName()) + 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§aPrevious Page")) {
                        open(p, currentPath.get(p.getName()), explorerPage.get(p.getName()) - 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§e")) { //Matches with folders
                        System.out.println("Path: " + currentPath.get(p.getName()) + e.getCurrentItem().getItemMeta().getDisplayName().replace("§e", "") + "/");
                        open(p, currentPath.get(p.getName()) + e.getCurrentItem().getItemMeta().getDisplayName().replace("§e", "") + "/", 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§6") && e.getCurrentItem().getItemMeta().getDisplayName().endsWith(".yml")) { //Matches with config files
                        //Open the Config explorer with the file the player clicked on
                        ConfigExplorer.open(p, "", ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName()), 1);
                    }
                }
            }
        }
    }

}
