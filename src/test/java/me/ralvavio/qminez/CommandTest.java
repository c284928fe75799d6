/*
 * Drives /qminez subcommands through the console as the opped player op. It checks the replies,
 * the spawnpoints file, and the player's state after /qminez spawn. Spawnpoints are cleared before
 * each test so ids start at 0; the game lists are emptied by ServerTest's own @BeforeEach.
 */
package me.ralvavio.qminez;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;

import me.ralvavio.qminez.data.Spawnpoints;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        start();
        run("join op", "op op");
    }

    @BeforeEach
    void noSpawnpoints() {
        // Without this step, spawnpoints from one test would shift the ids another test expects;
        // for example, deletespawnpoint 0 must find world 1 64 1.
        Spawnpoints.getSpawnpoints().clear();
    }

    @Test
    void noOrAnUnknownArgumentListsTheCommands() {
        assertTrue(run("op /qminez").contains("[op]   /qminez confirmchest"));
        assertTrue(run("op /qminez fly").contains("[op] Commands available in qMineZ:"));
    }

    @Test
    void setspawnpointSavesTheBlockPosition() throws Exception {
        // The player is at 10.7 64 -0.5 but the saved position is 10 64 -1. Coordinates are
        // floored to block numbers, so -0.5 becomes -1, not 0.
        assertTrue(run("tp op 10.7 64 -0.5", "op /qminez setspawnpoint").contains("[op] Successfully added spawnpoint at location: world 10 64 -1"));
        assertTrue(Files.readString(folder.resolve("plugins/qMineZ/spawnpoints.yml")).contains("- world 10 64 -1"));
    }

    @Test
    void deletespawnpointNamesTheSpawnpointItRemoves() {
        run("tp op 1 64 1", "op /qminez setspawnpoint", "tp op 2 64 2", "op /qminez setspawnpoint", "tp op 3 64 3", "op /qminez setspawnpoint");
        // Removing id 0 shifts the rest down: the old ids 1 and 2 become 0 and 1. That is why
        // deletespawnpoint 1 then removes world 3 64 3.
        assertTrue(run("op /qminez deletespawnpoint 0").contains("removed spawnpoint at location: world 1 64 1"));
        String list = run("op /qminez spawnpointlist");
        assertTrue(list.contains("[op]  0   world 2 64 2") && list.contains("[op]  1   world 3 64 3") && !list.contains("world 1 64 1"), list);
        assertTrue(run("op /qminez deletespawnpoint 1").contains("removed spawnpoint at location: world 3 64 3"));
        assertTrue(run("op /qminez deletespawnpoint").contains("[op] Invalid arguments! Proper usage: /qminez deletespawnpoint [id (0-x)]"));
    }

    @Test
    void spawnSendsThePlayerIntoTheGameWithTheStarterKit() {
        spawnpointAt100();
        Player bob = inGame("bob");
        assertTrue(GamePlayers.isPlaying(bob));
        assertEquals(100, bob.getLocation().getBlockX());
        assertEquals(20, bob.getLevel());
        // Armour slot 0 holds the boots and slot 3 the helmet, following the order of
        // getArmorContents.
        assertEquals(Material.LEATHER_BOOTS, bob.getInventory().getArmorContents()[0].getType());
        assertEquals(Material.LEATHER_HELMET, bob.getInventory().getArmorContents()[3].getType());
        assertTrue(Arrays.asList(bob.getInventory().getContents()).contains(new ItemStack(Material.WOOD_SWORD)));
        assertTrue(run("bob /qminez spawn").contains("[bob] You're already in MineZ world!"));
    }

    @Test
    void spawnIsRefusedWithNoSpawnpoints() {
        assertTrue(run("join cid", "cid /qminez spawn").contains("[cid] There's no spawnpoints set!"));
        assertFalse(GamePlayers.isPlaying(player("cid")));
    }

    @Test
    void theConsoleGetsOnlyALogWarningAndPlayersNeedThePermission() {
        // The console gets the refusal as a logged warning, and assertEquals requires it to be the
        // only output.
        assertEquals("[WARNING] Can not use this command from console.", run("/qminez spawnpointlist"));
        run("join dan");
        for (String command : new String[]{"setspawnpoint", "deletespawnpoint 0", "spawnpointlist", "confirmchest"})
            assertEquals("[dan] You don't have permission to use this command!", run("dan /qminez " + command));
    }
}
