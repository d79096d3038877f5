/*
 * Static helpers shared by the menus and the chat listener. They compute the border slots of a
 * chest inventory, list directory entries and config keys with paging, tell whether a config path
 * is a section or a value, and check whether text parses as an int.
 */
package me.elvivel.kanko;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public class Utils {
    /**
     * Returns the frame slots of a rows-of-nine inventory: the whole top row, the left column of
     * the middle rows, the right column of the middle rows, then the bottom row. Example: size 27
     * gives 0-8, 9, 17, 18-26. For size 9 the top and bottom loops both add 0-8, so each slot
     * appears twice. Any other size logs a message and returns only slot 0.
     */
    public static int[] getSideSlots(int size) {
        if (size % 9 == 0 && size >= 9 && size <= 54) {
            List<Integer> slots = new ArrayList<>();
            for (int i = 0; i < 9; i++) {
                slots.add(i);
            }
            for (int i = 9; i <= size-18; i+=9) {
                slots.add(i);
            }
            for (int i = 17; i <= size-10; i+=9) {
                slots.add(i);
            }
            for (int i = size-9; i < size; i++) {
                slots.add(i);
            }
            int[] array = new int[slots.size()];
            for (int i = 0; i < slots.size(); i++) {
                array[i] = slots.get(i);
            }
            return array;
        } else {
            Main.getPlugin(Main.class).getLogger().info("Error: You have to provide an int divisible by 9, more than 18 (or equal), and less than 54.");
            return new int[]{0};
        }
    }

    public static boolean pathHasValue(FileConfiguration config, String path) {
        // Bukkit config sections print as MemorySection[path=...], so a path counts as holding a
        // value only when its toString lacks that text.
        return !config.get(path).toString().contains("MemorySection[path=");
    }

    /**
     * Entries are ordered as directories, then .yml files, then .jar files, and other files are
     * left out. The page number is 1-based. Example: page 2 with 10 per page and 13 entries
     * returns entries 10-12, and the KankoFile total is 13.
     */
    public static KankoFile listFiles(String path, int page, int entriesPerPage) {
        File dir = new File(path);
        List<String> files = new ArrayList<>();
        File[] fileArray = dir.listFiles();
        for (File file : fileArray) {
            if (file.isDirectory()) {
                files.add(file.getName());
            }
        }
        for (File file : fileArray) {
            if (file.getName().endsWith(".yml")) {
                files.add(file.getName());
            }
        }
        for (File file : fileArray) {
            if (file.getName().endsWith(".jar")) {
                files.add(file.getName());
            }
        }
        int startIndex = (page - 1) * entriesPerPage;
        int endIndex = startIndex + entriesPerPage;
        if (endIndex > files.size()) {
            endIndex = files.size();
        }
        return new KankoFile(files.subList(startIndex, endIndex), files.size());
    }

    /**
     * Lists only the direct keys under path, or under the file root when path is null, turning
     * each into a KankoConfig with its full dotted path.
     */
    public static List<KankoConfig> listConfig(Config config, String path) {
        config.create();
        ConfigurationSection root = config.getConfig();
        if (path != null) root = config.getConfig().getConfigurationSection(path);
        List<KankoConfig> configs = new ArrayList<>();
        for (String s : root.getKeys(false)) {
            String newPath = path + "." + s;
            // An empty parent path leaves a leading dot, which is removed, so path "" with key "a"
            // gives "a".
            if (newPath.startsWith(".")) newPath = newPath.replaceFirst("\\.", "");
            // hasChild is the inverse of pathHasValue, so KankoConfig drops the value for
            // sections.
            configs.add(new KankoConfig(config, newPath, !pathHasValue(config.getConfig(), newPath), config.getConfig().get(newPath)));
        }
        return configs;
    }

    /**
     * True only for text that Integer.parseInt accepts, so decimals and numbers outside int range
     * give false.
     */
    public static boolean isInt(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
