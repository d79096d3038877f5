package me.elvivel.kanko.menus;

import java.util.ArrayList;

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
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Entry menu with three items: start the explorer, open the demo config, and plugin info.
 */
public class MainMenu implements Listener {

    //The title of the inventory (Also a way of checking if the player clicked in this specific inventory)
    private static String title = "KankoFile - Main Menu";

    //Method for opening the inventory
    public static void open(Player p) {
        //If a player is in the process of editing a file, send them a message instead
        if(Chat.changeValue.get(p.getName()) != null) {
            // Fills the %file% and %path% placeholders of the configured message with what the
            // player is currently editing.
            p.sendMessage(Main.getPlugin(Main.class).currentlyEditing.replace("%file%",
                    ConfigExplorer.currentFileName.get(p.getName())).replace("%path%",
                    Chat.changeValue.get(p.getName())));
            // No menu is built while an edit is pending.
            return;
        }

        // Six rows of nine. Chest inventory sizes must be multiples of 9.
        int size = 54; //Inventory Size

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

        //Edit files item
        ItemStack diamondItem = new ItemStack(Material.DIAMOND);
        ItemMeta diamondMeta = diamondItem.getItemMeta();
        diamondMeta.setDisplayName("§bBegin Exploring!");
        ArrayList<String> lore = new ArrayList<>();
        lore.add("§7Explore Config files");
        lore.add("§7to be edited!");
        lore.add(""); //Empty line
        lore.add("§cBy continuing, you agree,");
        lore.add("§cthat you have a backup of");
        lore.add("§cyour config files just in case.");
        diamondMeta.setLore(lore);
        diamondItem.setItemMeta(diamondMeta);

        //Adding the item to the inventory
        inv.setItem(20, diamondItem);

        //Demo file item
        ItemStack coalItem = new ItemStack(Material.COAL);
        ItemMeta coalMeta = coalItem.getItemMeta();
        coalMeta.setDisplayName("§8Demo File");
        ArrayList<String> demoLore = new ArrayList<>();
        demoLore.add("§7A file you can mess");
        demoLore.add("§7around with.");
        coalMeta.setLore(demoLore);
        coalItem.setItemMeta(coalMeta);

        //Adding the item to the inventory
        inv.setItem(21, coalItem);

        //Info item
        ItemStack skullItem = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta skullMeta = (SkullMeta) skullItem.getItemMeta();
        // The head shows this player name's skin.
        skullMeta.setOwner("SampleDev");
        skullMeta.setDisplayName("§7Thanks for using §eKankōConfig§7!");
        ArrayList<String> skullLore = new ArrayList<>();
        skullLore.add("§6Author: §eSampleDev");
        skullLore.add("§6Version: §e" + Main.getPlugin(Main.class).getDescription().getVersion());
        skullMeta.setLore(skullLore);
        skullItem.setItemMeta(skullMeta);

        //Adding the item to the inventory
        inv.setItem(23, skullItem);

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

                    //Checking what item the player clicked in the inventory
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bBegin Exploring!")) {
                        //Open the File Explorer if the player clicked the 'Begin Exploring' button
                        FileExplorer.open(p, "plugins/", 1);
                    } else if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8Demo File")) {
                        //Open the Demo File
                        FileExplorer.currentPath.put(p.getName(), "plugins/Kanko/");
                        ConfigExplorer.open(p, "", "demo.yml", 1);
                    }
                }
            }
        }
    }

}
