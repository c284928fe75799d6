/*
 * Seeds the world and the spawnpoints, treasures and messages files before starting, then checks
 * that enabling loads each of them. The treasure line is built with ItemStackSerializer, so it
 * holds a base64 inventory with an empty slot 0 and 3 paper in slot 1.
 */
package me.ralvavio.qminez;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import me.ralvavio.qminez.data.Treasures;
import me.ralvavio.qminez.util.ItemStackSerializer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Starts on the files an earlier run of the plug-in and the world left behind. */
class RestartTest extends ServerTest {

    static final String treasure = "world 5 64 5 " + ItemStackSerializer.toBase64(new ItemStack[]{null, new ItemStack(Material.PAPER, 3)});

    @BeforeAll
    static void restart() throws Exception {
        start("world.yml", "5 64 5: CHEST\n",
                "plugins/qMineZ/spawnpoints.yml", "spawnpoints:\n- world 1 64 2\n",
                "plugins/qMineZ/treasures.yml", "treasures:\n- " + treasure + "\n",
                "plugins/qMineZ/messages.yml", "noPermissionMessage: '&cGo away'\n");
    }

    @Test
    void aRestartLoadsTheSavedSpawnpointsTreasuresAndEditedMessages() throws Exception {
        assertTrue(run("join op", "op op", "op /qminez spawnpointlist").contains("[op]  0   world 1 64 2"));
        assertTrue(run("world").contains("block 5 64 5 CHEST [3 PAPER]"));
        // On a server whose world kept the chest's contents, loading it again adds nothing to them.
        Treasures.parseChest(treasure);
        assertTrue(run("world").contains("block 5 64 5 CHEST [3 PAPER]"));
        assertTrue(run("join guest", "guest /qminez setspawnpoint").contains("[guest] Go away"));
        String messages = Files.readString(folder.resolve("plugins/qMineZ/messages.yml"));
        // The edited message is kept, while gameStartedMessage, which the seeded file lacks, is
        // written back in. Missing keys are added without overwriting edits.
        assertTrue(messages.contains("Go away") && messages.contains("gameStartedMessage"), messages);
    }
}
