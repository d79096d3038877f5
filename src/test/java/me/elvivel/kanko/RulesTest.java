/*
 * Checks the rules the menus rely on. These are the border slots of a chest, how Utils.listFiles
 * orders and pages a folder, how a chat line is typed before it is stored, and that a folder
 * opened from page two shows its own trail.
 */
package me.elvivel.kanko;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** The rules the menu jobs rest on. */
class RulesTest extends ServerTest {
    @Test
    void sideSlotsAreTheBorder() throws Exception {
        start();
        // 54 slots give the top row, both side columns of rows two to five, then the bottom row,
        // 26 in all; a size of 50 gives only slot 0.
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 18, 27, 36, 17, 26, 35, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53},
                Utils.getSideSlots(54));
        assertArrayEquals(new int[]{0}, Utils.getSideSlots(50));
    }

    @Test
    void filesAreFoldersThenYmlThenJarByPage() throws Exception {
        write("plugins/list/d1/x", "");
        write("plugins/list/d2/x", "");
        write("plugins/list/b.jar", "");
        write("plugins/list/a.yml", "");
        write("plugins/list/c.txt", "");
        // Folders first in no fixed order, then .yml, then .jar, with c.txt left out. At 3 a page,
        // page two holds only the fourth entry, while getDefaultListSize still counts all 4.
        KankoFile all = Utils.listFiles("plugins/list/", 1, 28);
        List<String> files = all.getFiles();
        assertEquals(new HashSet<>(Arrays.asList("d1", "d2")), new HashSet<>(files.subList(0, 2)));
        assertEquals(Arrays.asList("a.yml", "b.jar"), files.subList(2, 4));
        assertEquals(4, files.size());
        KankoFile page2 = Utils.listFiles("plugins/list/", 2, 3);
        assertEquals(Arrays.asList("b.jar"), page2.getFiles());
        assertEquals(4, page2.getDefaultListSize());
    }

    @Test
    void aChatValueIsStoredTyped() throws Exception {
        start();
        run("/kankoconfig");
        run("click 21");
        int slot = slot("§c§f§s§t§r§eserver-name");
        // Digits become Integer or Double, quotes keep "7" a String without them, and 1.2.3 stays
        // a String.
        String[] typed = {"42", "3.5", "\"7\"", "hello", "1.2.3", "true"};
        Object[] stored = {42, 3.5, "7", "hello", "1.2.3", true};
        for (int n = 0; n < typed.length; n++) {
            run("click " + slot);
            run(typed[n]);
            assertEquals(stored[n], YamlConfiguration.loadConfiguration(new File("plugins/Kanko/demo.yml")).get("server-name"), typed[n]);
        }
    }

    @Test
    void aFolderClickedOnPageTwoOpensAtPageOne() throws Exception {
        // Folders d10 to d39, 30 of them, run to two pages; the folder name is read from slot 10
        // because their order is not fixed.
        for (int n = 10; n < 40; n++) write("plugins/d" + n + "/x.yml", "");
        start();
        run("/kankoconfig");
        run("click 20");
        run("click 53");
        String folder = top().getItem(10).getItemMeta().getDisplayName().substring(2);
        run("click 10");
        assertEquals("• " + folder + "/", where());
    }
}
