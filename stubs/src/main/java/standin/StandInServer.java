/*
 * Stand-in for a Minecraft server, the host that loads Bukkit plug-ins: not a real server. Started in
 * a folder, it enables each plug-in jar in plugins/ and lets one player, an op, act from standard
 * input; what that player sees goes to standard output. Input lines:
 *   /<command> [args]          the player runs a command
 *   console <command> [args]   the console (every permission) runs it
 *   click <slot> [right]       the player left- or right-clicks a raw slot of the open inventory
 *   deop / op                  take the player's permissions away / give them back
 *   anything else              the player says it in chat
 * After each line, the tasks it scheduled run once their delay has passed.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    private static final Logger LOG = Logger.getLogger("Server");

    private final PrintStream out;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final OnePlayer player = new OnePlayer();
    private final CommandSender console = new Console();

    public StandInServer(PrintStream out) {
        this.out = out;
        Bukkit.reset();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        server.loadPlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
    }

    /** Enables each jar in plugins/ in a class loader of its own; a jar that fails is reported and skipped. */
    public void loadPlugins() {
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) return;
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader()));
            } catch (Exception | LinkageError e) {
                out.println("Could not load " + jar + ": " + e);
            }
        }
    }

    /** Reads plugin.yml from the loader, creates the main class it names and enables it. */
    public void load(ClassLoader loader) throws Exception {
        URL yml = loader.getResource("plugin.yml");
        if (yml == null) throw new IllegalArgumentException("no plugin.yml");
        PluginDescriptionFile description;
        try (Reader reader = new InputStreamReader(yml.openStream(), StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(reader);
        }
        JavaPlugin plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class)
                .getDeclaredConstructor().newInstance();
        plugin.init(description, loader);
        plugin.onEnable();
        plugins.add(plugin);
        out.println("Enabled " + description.getName() + " " + description.getVersion());
    }

    public Player getPlayer() {
        return player;
    }

    /** Acts on one input line, then runs the tasks it scheduled. */
    public void handle(String line) throws InterruptedException {
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            command(player, line.substring(1));
        } else if (words[0].equals("console") && words.length > 1) {
            command(console, line.trim().substring("console".length()).trim());
        } else if (words[0].equals("click") && (words.length == 2 || words.length == 3 && words[2].equals("right"))
                && words[1].matches("-?\\d+")) {
            click(Integer.parseInt(words[1]), words.length == 3);
        } else if (words[0].equals("deop") && words.length == 1) {
            player.op = false;
            out.println(player.getName() + " is no longer an op");
        } else if (words[0].equals("op") && words.length == 1) {
            player.op = true;
            out.println(player.getName() + " is an op");
        } else {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled()) out.println("<" + player.getName() + "> " + line);
        }
        Bukkit.getScheduler().runPending();
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.split(" +");
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                try {
                    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (RuntimeException e) {
                    LOG.log(Level.SEVERE, "Command /" + text + " failed", e);
                    sender.sendMessage("An internal error occurred while performing this command");
                }
                return;
            }
        }
        sender.sendMessage("Unknown command: /" + words[0]);
    }

    /** The player clicks a raw slot of the open inventory; returns the event, or null if none is open. */
    public InventoryClickEvent click(int rawSlot, boolean right) {
        if (player.view == null) {
            out.println("No inventory is open");
            return null;
        }
        InventoryClickEvent event = new InventoryClickEvent(player.view, player, rawSlot, right);
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    private class OnePlayer implements Player {
        private boolean op = true;
        private InventoryView view;

        @Override
        public String getName() {
            return "Player";
        }

        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return op;
        }

        @Override
        public void openInventory(Inventory inventory) {
            closeInventory();
            view = new InventoryView(inventory);
            out.println("[open] " + inventory.getName());
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                ItemStack item = inventory.getItem(slot);
                if (item == null) continue;
                String line = "  " + slot + ": " + item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "")
                        + " x" + item.getAmount();
                if (item.hasItemMeta()) line += " \"" + item.getItemMeta().getDisplayName() + "\"";
                if (item.hasItemMeta() && item.getItemMeta().getLore() != null) line += " " + item.getItemMeta().getLore();
                out.println(line);
            }
        }

        @Override
        public void closeInventory() {
            if (view != null) out.println("[closed] " + view.getTopInventory().getName());
            view = null;
        }

        @Override
        public InventoryView getOpenInventory() {
            return view;
        }
    }

    private class Console implements CommandSender {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    }
}
