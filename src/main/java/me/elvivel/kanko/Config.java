package me.elvivel.kanko;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One .yml file in a folder of the server. create() only reads the file, so exists() still tells
 * whether it is on disk; saveConfig() writes it.
 */
public class Config {
    private File file;
    private Main plugin;
    private FileConfiguration config;

    public Config(String folder, String fileName, Main plugin) {
        this.file = new File(folder, fileName);
        this.plugin = plugin;
    }

    public Config create() {
        config = YamlConfiguration.loadConfiguration(file);
        return this;
    }

    // Defaults come from the resource of that name in the plug-in jar.
    public void setDefault(String resource) {
        config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(plugin.getResource(resource), StandardCharsets.UTF_8)));
    }

    public boolean exists() {
        return file.exists();
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            plugin.getLogger().log(Level.SEVERE, "Could not save " + file, e);
        }
    }

    public void reloadConfig() {
        create();
    }
}
