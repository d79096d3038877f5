/*
 * Drives each menu of /kankoconfig by slot clicks and chat lines, as a player would, and checks
 * titles, item kinds and display names. It also checks the trail read from the back chest in slot
 * 1, paging through slots 52 and 53, and what chat edits and boolean clicks write to demo.yml.
 * Names are matched with their § codes, so a change in colouring alone fails these tests.
 */
package me.elvivel.kanko;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** One test for each job a player does from /kankoconfig. */
class MenuTest extends ServerTest {
    /**
     * Reply while an edit waits for chat; the menu has closed and /kankoconfig only repeats it.
     */
    private static final String EDITING = "§6[§eKankoConfig§6] §7You are currently editing a config path. Type §cKankoCancel §7to resume. File: demo.yml, Path: economy.currency\n";

    @Test
    void mainMenuOpensTheExplorerAndTheDemoFile() throws Exception {
        start();
        run("/kankoconfig");
        // Every menu click is expected to come back cancelled, so no item can be taken out.
        assertTrue(server.click(20, false).isCancelled());
        assertEquals("Kanko - Explorer", top().getName());
        assertEquals("• plugins/", where());
        assertTrue(server.click(0, false).isCancelled());
        run("/kankoconfig");
        run("click 21");
        assertEquals("Kanko - Config", top().getName());
        assertEquals("► demo.yml", where());
        assertTrue(server.click(0, false).isCancelled());
    }

    @Test
    void fileExplorerListsOpensGoesBackAndPages() throws Exception {
        write("plugins/Alpha/Deep/d.yml", "");
        write("plugins/a.yml", "x: 1\n");
        write("plugins/b.jar", "");
        write("plugins/note.txt", "");
        for (int n = 0; n < 30; n++) write("plugins/Many/f" + n + ".yml", "");
        start();
        run("/kankoconfig");
        run("click 20");
        assertEquals(Material.STORAGE_MINECART, item("§eAlpha").getType());
        assertEquals(Material.COMMAND_MINECART, item("§6a.yml").getType());
        // a.yml is "x: 1\n", 5 bytes, shown as 0.0KB with the byte count beside it.
        assertEquals("§8§oSize: 0.0KB (5 bytes)", item("§6a.yml").getItemMeta().getLore().get(1));
        assertEquals(Material.COMMAND, item("§cb.jar").getType());
        assertNull(top().getItem(15));
        // A left click on the back chest at plugins/ is expected to print nothing.
        assertEquals("", run("click 1"));

        click("§eAlpha");
        click("§eDeep");
        assertEquals("• Deep/", where());
        run("click 1");
        assertEquals("• Alpha/", where());
        click("§eDeep");
        run("click 1 right");
        assertEquals("• plugins/", where());

        click("§eMany");
        // Many has 30 files and a page holds 28 inner slots, so page two has items only at slots
        // 10 and 11.
        run("click 53");
        assertEquals("§c§aPrevious Page", top().getItem(52).getItemMeta().getDisplayName());
        assertNull(top().getItem(12));
        // On the last page the next-page slot is a glass pane; on the first, the previous-page
        // slot is.
        assertEquals(Material.STAINED_GLASS_PANE, top().getItem(53).getType());
        run("click 52");
        assertEquals("§c§aNext Page", top().getItem(53).getItemMeta().getDisplayName());
        assertEquals(Material.STAINED_GLASS_PANE, top().getItem(52).getType());

        run("click 1");
        click("§6a.yml");
        assertEquals("Kanko - Config", top().getName());
        assertEquals("► a.yml", where());
    }

    @Test
    void configExplorerShowsEachKindOpensSectionsGoesBackAndPages() throws Exception {
        // One key of each kind: string, int, double, true, false, a section, and a list, which
        // shows as an ERROR barrier.
        write("plugins/Alpha/c.yml", "s: '&ahi %player%'\ni: 1\nd: 1.5\nt: true\nf: false\nsec:\n  k: 1\nl:\n- a\n");
        StringBuilder many = new StringBuilder();
        for (int n = 0; n < 30; n++) many.append("k").append(n).append(": ").append(n).append('\n');
        write("plugins/Alpha/many.yml", many.toString());
        start();
        run("/kankoconfig");
        run("click 20");
        click("§eAlpha");
        click("§6c.yml");
        assertEquals("§f§ahi Player", item("§c§f§s§t§r§es").getItemMeta().getLore().get(5));
        assertEquals(Material.SNOW_BALL, item("§c§f§i§n§t§ei").getType());
        assertEquals(Material.MAGMA_CREAM, item("§c§f§d§b§l§ed").getType());
        assertEquals(Material.ENCHANTED_BOOK, item("§b§o§l§et").getType());
        assertEquals(Material.BOOK, item("§b§o§l§ef").getType());
        assertEquals(Material.BARRIER, item("§c§lERROR / l").getType());

        // A section opens inside the same menu; back leads first to the file, then to its folder
        // in the explorer.
        click("§c§h§i§esec");
        assertEquals("► sec", where());
        assertEquals(Material.SNOW_BALL, item("§c§f§i§n§t§ek").getType());
        run("click 1");
        assertEquals("► c.yml", where());
        run("click 1");
        assertEquals("Kanko - Explorer", top().getName());
        assertEquals("• Alpha/", where());
        click("§6c.yml");
        run("click 1 right");
        assertEquals("• plugins/", where());

        click("§eAlpha");
        click("§6many.yml");
        // 30 keys at 28 a page put k29 on page two and k0 on page one.
        run("click 53");
        assertEquals(Material.SNOW_BALL, item("§c§f§i§n§t§ek29").getType());
        run("click 52");
        assertEquals(Material.SNOW_BALL, item("§c§f§i§n§t§ek0").getType());
    }

    @Test
    void chatEditsAValueOrCancels() throws Exception {
        start();
        run("/kankoconfig");
        run("click 21");
        click("§c§h§i§eeconomy");
        // Clicking a string key closes the menu and waits for the next chat line as the new value.
        assertEquals("[closed] Kanko - Config\n" + EDITING, click("§c§f§s§t§r§ecurrency"));
        assertEquals(EDITING, run("/kankoconfig"));

        // The typed line must not reach public chat; it is stored as an Integer and the menu
        // reopens at the edited section.
        String out = run("42");
        assertFalse(out.contains("<Player>"), out);
        assertTrue(out.startsWith("§6[§eKankoConfig§6] §7Successfully changed value of §ademo.yml §l> §aeconomy.currency §7to §e§c[Integer] §e42§7!\n[open] Kanko - Config\n"), out);
        assertTrue(read("plugins/Kanko/demo.yml").contains("  currency: 42\n"));
        assertEquals("► economy", where());

        String demo = read("plugins/Kanko/demo.yml");
        // currency now holds 42, so it is listed under the integer name; KankoCancel leaves the
        // file as it was.
        click("§c§f§i§n§t§ecurrency");
        out = run("KankoCancel");
        assertTrue(out.startsWith("§6[§eKankoConfig§6] §7You are no longer editing a config path!\n[open] Kanko - Config\n"), out);
        assertEquals(demo, read("plugins/Kanko/demo.yml"));
        assertEquals("► economy", where());
    }

    @Test
    void clickingABooleanFlipsIt() throws Exception {
        start();
        run("/kankoconfig");
        run("click 21");
        // pvp-enabled starts true: one click writes false and turns the enchanted book into a
        // book.
        int slot = slot("§b§o§l§epvp-enabled");
        run("click " + slot);
        assertTrue(read("plugins/Kanko/demo.yml").contains("pvp-enabled: false\n"));
        assertEquals(Material.BOOK, top().getItem(slot).getType());
    }
}
