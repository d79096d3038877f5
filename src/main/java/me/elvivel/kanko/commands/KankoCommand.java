/*
 * Handles /kankoconfig. Senders without kankoconfig.admin get the no-permission message, players
 * who have it get the main menu, and other senders get the players-only message. It always returns
 * true, so Bukkit never shows usage text.
 */
package me.elvivel.kanko.commands;

import me.elvivel.kanko.Main;
import me.elvivel.kanko.menus.MainMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KankoCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (!sender.hasPermission("kankoconfig.admin")) {
            sender.sendMessage(Main.getPlugin(Main.class).noPermissionMessage);
            return true;
        }
        if (sender instanceof Player) {
            MainMenu.open((Player) sender);
        } else {
            sender.sendMessage(Main.getPlugin(Main.class).onlyPlayers);
        }
        return true;
    }
}
