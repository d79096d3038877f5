package me.elvivel.kanko;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server, loaded from the test class path, in a server folder
 * whose plugins/ is emptied before each test.
 */
abstract class ServerTest {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected StandInServer server;

    @BeforeEach
    void emptyPlugins() throws IOException {
        delete(new File("plugins"));
    }

    protected void start() throws Exception {
        server = new StandInServer(new PrintStream(output, true, "UTF-8"));
        server.load(getClass().getClassLoader());
    }

    /** Handles one input line as the server does and returns what it printed. */
    protected String run(String line) throws Exception {
        output.reset();
        server.handle(line);
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    protected Inventory top() {
        return server.getPlayer().getOpenInventory().getTopInventory();
    }

    /** The slot of the item with that display name in the open inventory. */
    protected int slot(String displayName) {
        for (int slot = 0; slot < top().getSize(); slot++) {
            ItemStack item = top().getItem(slot);
            if (item != null && displayName.equals(item.getItemMeta().getDisplayName())) return slot;
        }
        throw new AssertionError(displayName + " is not in " + top().getName());
    }

    protected ItemStack item(String displayName) {
        return top().getItem(slot(displayName));
    }

    protected String click(String displayName) throws Exception {
        return run("click " + slot(displayName));
    }

    /** The last line of the back chest's trail: the folder, file or section the menu shows. */
    protected String where() {
        List<String> lore = top().getItem(1).getItemMeta().getLore();
        return ChatColor.stripColor(lore.get(lore.size() - 1)).trim();
    }

    protected static File write(String path, String text) throws IOException {
        File file = new File(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    protected static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private static void delete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        Files.deleteIfExists(file.toPath());
    }
}
