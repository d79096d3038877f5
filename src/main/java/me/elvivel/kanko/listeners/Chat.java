/*
 * Turns a chat message into a new config value for a player who picked a value entry in the config
 * explorer. The shared changeValue map, keyed by player name and filled by ConfigExplorer, holds
 * the path being edited. The directory and file come from the explorers' per-player maps. The
 * message is hidden from chat, parsed to a type, written and saved to the file, and the explorer
 * is reopened shortly afterwards on the main thread.
 */
package me.elvivel.kanko.listeners;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import me.elvivel.kanko.Config;
import me.elvivel.kanko.Main;
import me.elvivel.kanko.Utils;
import me.elvivel.kanko.menus.ConfigExplorer;
import me.elvivel.kanko.menus.FileExplorer;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Chat implements Listener {
    /**
     * Maps a player name to the dotted path under edit. An entry is put when a value item is
     * clicked and removed after a cancel or a save.
     */
    public static HashMap<String, String> changeValue = new HashMap<>();


    @EventHandler
    public void chat(AsyncPlayerChatEvent e) {
        if (changeValue.get(e.getPlayer().getName()) != null) {
            e.setCancelled(true);
            String message = e.getMessage();
            // The chat event runs off the main thread, so reopening the menu is scheduled as a
            // main-thread task two ticks later. It is scheduled before the cancel check, so the
            // explorer also reopens after a cancel.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(Main.class), () -> ConfigExplorer.open(e.getPlayer(), ConfigExplorer.currentPath.get(e.getPlayer().getName()), ConfigExplorer.currentFileName.get(e.getPlayer().getName()), ConfigExplorer.explorerPage.get(e.getPlayer().getName())), 2L);
            if (message.equalsIgnoreCase("KankoCancel")) {
                e.getPlayer().sendMessage(Main.getPlugin(Main.class).exitedEditing);
                changeValue.remove(e.getPlayer().getName());
                return;
            }
            Class<?> expectedClass = String.class;
            Object value = "ERROR";
            // Unquoted text is typed: a whole number becomes Integer, text whose part before the
            // first dot parses as int becomes Double (String if Double cannot parse it, as with
            // "1.2.3"), true or false becomes Boolean, and anything else stays String. Example:
            // "3.5" becomes Double 3.5. Only text both starting and ending with a quote is quoted.
            if (!message.startsWith("\"") || !message.endsWith("\"")) {
                if (Utils.isInt(message)) {
                    expectedClass = Integer.class;
                } else {
                    if (Utils.isInt(message.split("\\.")[0])) {
                        expectedClass = Double.class;
                    } else {
                        if (message.equalsIgnoreCase("true") || message.equalsIgnoreCase("false")) {
                            expectedClass = Boolean.class;
                        }
                    }
                }
            } else {
                // Drops the first character, then reverses the text and removes its first quote,
                // which takes off the final quote. Example: "12" in quotes becomes the text 12,
                // kept as String.
                message = new StringBuilder(new StringBuilder(message.substring(1)).reverse().toString().replaceFirst("\"", "")).reverse().toString();
            }
            try {
                // some reflection here
                value = expectedClass.getMethod("valueOf", String.class).invoke(expectedClass, message);
            } catch (IllegalAccessException | InvocationTargetException ex) {
                // Exceptions thrown inside valueOf arrive wrapped as InvocationTargetException.
                // The type label is reset so the success message reports String.
                ex.printStackTrace();
                expectedClass = String.class;
                value = message;
            } catch (NoSuchMethodException ex) {
                value = message;
            } catch (Exception ex) {
                // For any other failure the value stays "ERROR" and the steps below still run.
                e.getPlayer().sendMessage("§cAn error occured when modifying config.");
                ex.printStackTrace();
            }
            String expectedClassString = "ERROR";
            try {
                // Keeps the simple class name after the last dot, so java.lang.Double becomes
                // Double.
                expectedClassString = expectedClass.getName().split("\\.")[expectedClass.getName().split("\\.").length - 1];
            } catch (Exception ex) {
                e.getPlayer().sendMessage("§cAn error occured when gathering object type");
                ex.printStackTrace();
            }
            e.getPlayer().sendMessage(Main.getPlugin(Main.class).successEdit.replace("%file%", ConfigExplorer.currentFileName.get(e.getPlayer().getName())).replace("%path%", changeValue.get(e.getPlayer().getName())).replace("%newvalue%", "§c[" + expectedClassString + "] §e" + message));
            // The directory comes from FileExplorer's per-player path and the file name from
            // ConfigExplorer. The value is set, saved and reloaded before the edit entry is
            // cleared.
            Config c = new Config(FileExplorer.currentPath.get(e.getPlayer().getName()), ConfigExplorer.currentFileName.get(e.getPlayer().getName()), Main.getPlugin(Main.class)).create();
            c.getConfig().set(changeValue.get(e.getPlayer().getName()), value);
            c.saveConfig();
            c.reloadConfig();
            // Removing the entry ends edit mode, so the player's later messages go to chat
            // normally.
            changeValue.remove(e.getPlayer().getName());
        }
    }
}
