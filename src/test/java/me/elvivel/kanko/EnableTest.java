/*
 * Starts the plug-in on an empty plugins folder and checks what enabling leaves on disk and who
 * may open the /kankoconfig main menu. It covers the config.yml and demo.yml written when absent,
 * a config.yml already present kept byte for byte, and the replies to console and non-op players.
 */
package me.elvivel.kanko;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {
    @Test
    void enableWritesTheDefaultFiles() throws Exception {
        start();
        String config = read("plugins/Kanko/config.yml");
        // The file keeps the & codes as typed; only the messages sent out carry § codes.
        assertTrue(config.contains("prefix: '&6[&eKankoConfig&6] &7'"), config);
        assertTrue(config.contains("include-prefix: true"), config);
        assertTrue(config.contains("successful-edit:"), config);
        String demo = read("plugins/Kanko/demo.yml");
        assertTrue(demo.contains("max-homes: 3") && demo.contains("economy:\n  currency: Coins"), demo);
    }

    @Test
    void anExistingConfigIsKeptAndCanDropThePrefix() throws Exception {
        // With only two keys, any default written into this existing file on enable would break
        // the equality check below.
        String config = "include-prefix: false\nonly-players: '&cPlayers only'\n";
        write("plugins/Kanko/config.yml", config);
        start();
        assertEquals(config, read("plugins/Kanko/config.yml"));
        // With include-prefix false the console gets the only-players text alone, &c turned to §c.
        assertEquals("[console] §cPlayers only\n", run("console kankoconfig"));
    }

    @Test
    void kankoconfigOpensTheMainMenuForOpsOnly() throws Exception {
        start();
        assertTrue(run("/kankoconfig").startsWith("[open] KankoFile - Main Menu\n"));
        assertEquals(Material.DIAMOND, top().getItem(20).getType());
        assertEquals(Material.COAL, top().getItem(21).getType());
        assertEquals(Material.SKULL_ITEM, top().getItem(23).getType());
        assertEquals("§6Version: §e1.0", top().getItem(23).getItemMeta().getLore().get(1));

        assertEquals("[console] §6[§eKankoConfig§6] §7Only Players can use this!\n", run("console kankoconfig"));

        // Closed first so the null check shows the denied command opened nothing.
        server.getPlayer().closeInventory();
        run("deop");
        assertEquals("§6[§eKankoConfig§6] §7No permission!\n", run("/kankoconfig"));
        assertNull(server.getPlayer().getOpenInventory());
    }
}
