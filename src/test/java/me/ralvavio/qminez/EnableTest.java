/*
 * Starts the plug-in with no files present. It checks that enabling writes the four data files,
 * that /qminez answers a player, and that a listener cancels a skeleton spawn.
 */
package me.ralvavio.qminez;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EnableTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        start();
    }

    @Test
    void enablingWritesTheDataFilesAndRegistersTheCommandAndListeners() {
        for (String file : new String[]{"config.yml", "messages.yml", "spawnpoints.yml", "treasures.yml"})
            assertTrue(folder.resolve("plugins/qMineZ/" + file).toFile().isFile(), file);
        assertTrue(run("join ann", "ann /qminez").contains("[ann] Commands available in qMineZ:"));
        assertTrue(run("spawn SKELETON 1 64 1").contains("(CreatureSpawnEvent cancelled)"));
    }
}
