/*
 * Plugin entry point: on enable it registers the /kankoconfig executor and the four menu and chat
 * listeners, writes default config files, then builds the player-facing messages from config.yml.
 * The public message fields start as built-in text and are overwritten in onEnable. Other classes
 * read them through the plugin instance, so they see the configured text only after enabling.
 */
package me.elvivel.kanko;

import java.io.File;

import me.elvivel.kanko.commands.KankoCommand;
import me.elvivel.kanko.listeners.Chat;
import me.elvivel.kanko.menus.ConfigExplorer;
import me.elvivel.kanko.menus.FileExplorer;
import me.elvivel.kanko.menus.MainMenu;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private String alert = "Don't use this code for learning purposes. This code is ugly.";

    public String prefix = "§6[§eKankoConfig§6] §7";
    public String noPermissionMessage = "No permission!";
    public String onlyPlayers = "Only Players can use this!";
    public String currentlyEditing = "You are currently editing a config path. Type §cKankoCancel §7to resume. File: %file%, Path: %path%";
    public String exitedEditing = "You are no longer editing a config path!";
    public String successEdit = "Successfully changed value of §a%file% §l> §a%path% §7to §e%newvalue%§7!";

    public void onEnable() {
        getCommand("kankoconfig").setExecutor(new KankoCommand());
        Bukkit.getPluginManager().registerEvents(new MainMenu(), this);
        Bukkit.getPluginManager().registerEvents(new FileExplorer(), this);
        Bukkit.getPluginManager().registerEvents(new ConfigExplorer(), this);
        Bukkit.getPluginManager().registerEvents(new Chat(), this);
        // Defaults are copied and saved only when config.yml is missing, so an existing file with
        // edited messages is left as it is.
        if (!new File("plugins/Kanko/config.yml").exists()) {
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
        // demo.yml under plugins/Kanko is set up from the bundled default of the same name, and is
        // filled and saved only when exists() reports false after create().
        Config c = new Config("plugins/Kanko", "demo.yml", this);
        c.create();
        c.setDefault("demo.yml");
        if (!c.exists()) {
            c.getConfig().options().copyDefaults(true);
            c.saveConfig();
        }
        // Each message swaps & for the section sign so config text can use & colour codes. When
        // include-prefix is false the prefix becomes empty, so every later message carries no
        // prefix.
        prefix = getConfig().getString("prefix").replace("&", "§");
        if (!getConfig().getBoolean("include-prefix")) prefix = "";
        noPermissionMessage = prefix + getConfig().getString("no-permission").replace("&", "§");
        onlyPlayers = prefix + getConfig().getString("only-players").replace("&", "§");
        currentlyEditing = prefix + getConfig().getString("currently-editing").replace("&", "§");
        exitedEditing = prefix + getConfig().getString("exited-editing").replace("&", "§");
        successEdit = prefix + getConfig().getString("successful-edit").replace("&", "§");
    }
}
