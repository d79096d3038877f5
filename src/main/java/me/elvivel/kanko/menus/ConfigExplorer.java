/*
 * Renders a paged chest menu of one config file's keys under a dotted path and reacts to clicks in
 * it. open records each player's path, file and page in the static maps. It then draws a glass
 * frame, a back button with a breadcrumb of the directory and path, up to 28 entries and page
 * arrows. click chooses an action from the clicked item's display name: navigation reopens this
 * menu or FileExplorer, booleans are toggled and saved in place, and other value clicks hand off
 * to Chat by putting the path in Chat.changeValue. Every action depends on the fixed name prefixes
 * that open gives its items.
 */
package me.elvivel.kanko.menus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.elvivel.kanko.Config;
import me.elvivel.kanko.KankoConfig;
import me.elvivel.kanko.Main;
import me.elvivel.kanko.Utils;
import me.elvivel.kanko.listeners.Chat;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ConfigExplorer implements Listener {
    /**
     * click recognises this menu by comparing the top inventory's name with this title, ignoring
     * case.
     */
    private static String title = "Kanko - Config";

    /**
     * Per-player state keyed by name: the dotted path inside the file ("" for the root), the file
     * name and the 1-based page. Chat and click read these to reopen the same view.
     */
    public static HashMap<String, String> currentPath = new HashMap<>();
    public static HashMap<String, String> currentFileName = new HashMap<>();
    public static HashMap<String, Integer> explorerPage = new HashMap<>();

    public static void open(Player p, String path, String fileName, int page) {
        // Six rows: getSideSlots gives a frame of 9+4+4+9 = 26 slots, leaving 28 inner slots,
        // which matches the page size of 28 used below.
        int size = 54;
        currentPath.put(p.getName(), path);
        explorerPage.put(p.getName(), page);
        currentFileName.put(p.getName(), fileName);
        Inventory inv = Bukkit.createInventory(p, size, title);
        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1);
        ItemMeta glassMeta = glass.getItemMeta();
        // A named pane passes the display-name check in click, but no branch matches it, so
        // clicking it only cancels the event.
        glassMeta.setDisplayName("§f");
        glass.setItemMeta(glassMeta);
        for (int n : Utils.getSideSlots(size)) {
            inv.setItem(n, glass);
        }
        // back button
        ItemStack backItem = new ItemStack(Material.CHEST);
        ItemMeta backMeta = backItem.getItemMeta();
        // click compares against this exact name to detect the back button.
        backMeta.setDisplayName("§p§eLeft Click §7to go back");
        ArrayList<String> lore = new ArrayList<>();
        StringBuilder spc = new StringBuilder();
        lore.add("§eRight Click §7to go back to §6plugins/");
        lore.add("");
        // Builds the breadcrumb from each directory segment of FileExplorer's path, then the file,
        // then each key of the dotted path, one space deeper per line. Example: plugins/Kanko,
        // demo.yml and a.b give plugins/, Kanko/, demo.yml, a and b at indents 0 to 4.
        for (int n = 0; n < FileExplorer.currentPath.get(p.getName()).split("/").length; n++) {
            lore.add(spc.toString()+"§7• "+FileExplorer.currentPath.get(p.getName()).split("/")[n] + "/");
            spc.append(" ");
        }
        lore.add(spc.toString()+"§6► "+fileName);
        spc.append(" ");
        // The root path is skipped because splitting "" yields one empty segment and would add a
        // blank key line.
        if (!path.equalsIgnoreCase("")) {
            for (int n = 0; n < path.split("\\.").length; n++) {
                lore.add(spc.toString() + "§7► " + path.split("\\.")[n]);
                spc.append(" ");
            }
        }
        backMeta.setLore(lore);
        backItem.setItemMeta(backMeta);
        // Slot 1 is in the top frame row, so the button replaces a pane there.
        inv.setItem(1, backItem);
        // Entries are listed again on every open, so the menu shows changes saved by Chat or by a
        // boolean toggle.
        List<KankoConfig> entries = Utils.listConfig(new Config(FileExplorer.currentPath.get(p.getName()), fileName, Main.getPlugin(Main.class)), path);
        int defaultSize = entries.size();
        // Example: page 2 starts at entry 28 and ends at entry 56 or at the entry count, whichever
        // is smaller.
        int startIndex = (page - 1) * 28;
        int endIndex = startIndex + 28;
        if (endIndex > entries.size()) {
            endIndex = entries.size();
        }
        entries = entries.subList(startIndex, endIndex);
        // Each item name starts with a marker prefix for its kind, which click uses to pick an
        // action, followed by the last segment of the key's path.
        for (KankoConfig s : entries) {
            ArrayList<String> itemLore = new ArrayList<>();
            ItemStack item;
            String name;
            if (s.hasChild()) {
                item = new ItemStack(Material.STORAGE_MINECART);
                name = "§c§h§i§e"+s.getPath().split("\\.")[s.getPath().split("\\.").length-1];
                itemLore.add("§8§oHas Child");
            } else {
                if (s.getValue() instanceof String) {
                    item = new ItemStack(Material.PAPER);
                    name = "§c§f§s§t§r§e"+s.getPath().split("\\.")[s.getPath().split("\\.").length-1];
                    itemLore.add("§8§oString");
                    itemLore.add("§8§oCurrent value:");
                    itemLore.add("§7§o"+s.getValue());
                    itemLore.add("");
                    itemLore.add("§8§oFormatted value:");
                    // The formatted line previews the string with & colour codes applied and
                    // %player% replaced by the viewer's name.
                    itemLore.add("§f"+((String) s.getValue()).replace("&", "§").replace("%player%", p.getName()));
                } else if (s.getValue() instanceof Integer) {
                    item = new ItemStack(Material.SNOW_BALL);
                    name = "§c§f§i§n§t§e"+s.getPath().split("\\.")[s.getPath().split("\\.").length-1];
                    itemLore.add("§8§oInteger");
                    itemLore.add("§8§oCurrent value: §7§o"+s.getValue());
                } else if (s.getValue() instanceof Double) {
                    item = new ItemStack(Material.MAGMA_CREAM);
                    name = "§c§f§d§b§l§e"+s.getPath().split("\\.")[s.getPath().split("\\.").length-1];
                    itemLore.add("§8§oDouble");
                    itemLore.add("§8§oCurrent value: §7§o"+s.getValue());
                } else if (s.getValue() instanceof Boolean) {
                    // True shows an enchanted book and false a plain book, so state is visible
                    // without reading the lore.
                    if ((boolean) s.getValue()) {
                        item = new ItemStack(Material.ENCHANTED_BOOK);
                    } else {
                        item = new ItemStack(Material.BOOK);
                    }
                    name = "§b§o§l§e" + s.getPath().split("\\.")[s.getPath().split("\\.").length - 1];
                    itemLore.add("§8§oBoolean");
                    itemLore.add("§8§oCurrent value: §7§o" + s.getValue());
                } else {
                    // Other types, such as lists, get a barrier whose name matches no branch in
                    // click, so they can't be edited from this menu.
                    String type = s.getValue().getClass().getName();
                    item = new ItemStack(Material.BARRIER);
                    name = "§c§lERROR / "+s.getPath();
                    itemLore.add("§8§o:(");
                    itemLore.add("§8§oFound type:");
                    itemLore.add("§7§o"+type.split("\\.")[type.split("\\.").length-1]);
                }
            }
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName(name);
            itemMeta.setLore(itemLore);
            item.setItemMeta(itemMeta);
            // addItem fills the first free slot, and because the frame is already placed, entries
            // fill the 28 inner slots in order.
            inv.addItem(item);
        }
        // The arrow's stack size shows the target page. Example: 30 entries on page 1 exceed 28,
        // so an arrow of 2 goes in slot 53.
        if (defaultSize > (28*page)) {
            ItemStack item = new ItemStack(Material.ARROW, page+1);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName("§c§aNext Page");
            item.setItemMeta(itemMeta);
            inv.setItem(53, item);
        }
        if (page > 1) {
            // The previous arrow sits next to the next arrow in slot 52, again over a frame pane.
            ItemStack item = new ItemStack(Material.ARROW, page-1);
            ItemMeta itemMeta = item.getItemMeta();
            itemMeta.setDisplayName("§c§aPrevious Page");
            item.setItemMeta(itemMeta);
            inv.setItem(52, item);
        }
        p.openInventory(inv);
    }

    @EventHandler
    public void click(InventoryClickEvent e) {
        // Only named items are handled, which covers the frame, the buttons and the entries.
        if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta() && e.getCurrentItem().getItemMeta().hasDisplayName()) {
            Player p = (Player) e.getWhoClicked();
            // The check uses the top inventory, so named items clicked in the player's own
            // inventory are also cancelled while this menu is open.
            if (p.getOpenInventory().getTopInventory().getName().equalsIgnoreCase(title)) {
                e.setCancelled(true);
                // These defaults stand in when a player has no recorded state yet.
                currentPath.putIfAbsent(p.getName(), "");
                explorerPage.putIfAbsent(p.getName(), 1);
                currentFileName.putIfAbsent(p.getName(), "demo.yml");
                if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§p§eLeft Click §7to go back")) {
                    // A left click at the root goes back to FileExplorer at the remembered
                    // directory. A left click deeper drops the last key. A right click anywhere
                    // goes to plugins/.
                    if (currentPath.get(p.getName()).equalsIgnoreCase("") && !e.isRightClick()) {
                        FileExplorer.open(p, FileExplorer.currentPath.get(p.getName()), 1);
                    } else {
                        if (e.isLeftClick()) {
                            StringBuilder str = new StringBuilder();
                            // Rebuilds the parent path without its last key. Example: a.b.c gives
                            // ".a.b", and removing the leading dot gives a.b, while a single key a
                            // gives "" (the root).
                            for (int i = 0; i < currentPath.get(p.getName()).split("\\.").length-1; i++) {
                                str.append(".").append(currentPath.get(p.getName()).split("\\.")[i]);
                            }
                            open(p, str.toString().replaceFirst("\\.", ""), currentFileName.get(p.getName()), 1);
                        } else if (e.isRightClick()) {
                            FileExplorer.open(p, "plugins/", 1);
                        }
                    }
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§aNext Page")) {
                    open(p, currentPath.get(p.getName()), currentFileName.get(p.getName()), explorerPage.get(p.getName())+1);
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§aPrevious Page")) {
                    open(p, currentPath.get(p.getName()), currentFileName.get(p.getName()), explorerPage.get(p.getName())-1);
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§c§h§i§e")) {
                    String nextPath = currentPath.get(p.getName()) + "." + e.getCurrentItem().getItemMeta().getDisplayName().replace("§c§h§i§e", "");
                    if (nextPath.startsWith(".")) nextPath = nextPath.replaceFirst("\\.", "");
                    open(p, nextPath, currentFileName.get(p.getName()), 1);
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§c§f")) {
                    p.closeInventory();
                    String nextPath = currentPath.get(p.getName()) + "." + e.getCurrentItem().getItemMeta().getDisplayName().split("§e")[1];
                    if (nextPath.startsWith(".")) nextPath = nextPath.replaceFirst("\\.", "");
                    p.sendMessage(Main.getPlugin(Main.class).currentlyEditing.replace("%file%", currentFileName.get(p.getName())).replace("%path%", nextPath));
                    Chat.changeValue.put(p.getName(), nextPath);
                } else if (e.getCurrentItem().getItemMeta().getDisplayName().startsWith("§b§o§l§e")) {
                    String nextPath = currentPath.get(p.getName()) + "." + e.getCurrentItem().getItemMeta().getDisplayName().split("§e")[1];
                    if (nextPath.startsWith(".")) nextPath = nextPath.replaceFirst("\\.", "");
                    Config c = new Config(FileExplorer.currentPath.get(p.getName()), currentFileName.get(p.getName()), Main.getPlugin(Main.class)).create();
                    // Booleans skip chat: the stored value is inverted, saved and reloaded, then
                    // the same page is redrawn so the book icon updates.
                    c.getConfig().set(nextPath, !c.getConfig().getBoolean(nextPath));
                    c.saveConfig();
                    c.reloadConfig();
                    open(p, currentPath.get(p.getName()), currentFileName.get(p.getName()), explorerPage.get(p.getName()));
                }
            }
        }
    }
}
