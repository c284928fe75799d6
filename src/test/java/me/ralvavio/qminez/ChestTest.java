/*
 * Exercises treasure chests through console lines. A chest registered with /qminez confirmchest
 * must appear in Treasures and treasures.yml, be refilled with its saved contents each period,
 * hand its items to whoever opens it, and be forgotten when broken. The last two tests call
 * ItemStackSerializer and MiscUtils.parseItemStack directly rather than through a command. Each
 * test uses its own chest x coordinate, 1 to 5, so chests do not collide in the world that
 * @BeforeAll sets up once for the class.
 */
package me.ralvavio.qminez;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import me.ralvavio.qminez.data.Treasures;
import me.ralvavio.qminez.util.ItemStackSerializer;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChestTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        start();
        // Every test here runs admin subcommands as op, so op joins once for the whole class.
        run("join op", "op op");
    }

    /**
     * Calls getState on each use rather than keeping one, so assertions see the chest as it is at
     * that moment. All chests sit at y 64, z 0.
     */
    static Chest chestAt(int x) {
        return (Chest) console.server.getWorld("world").getBlockAt(x, 64, 0).getState();
    }

    static String treasuresFile() throws Exception {
        return Files.readString(folder.resolve("plugins/qMineZ/treasures.yml"));
    }

    @Test
    void confirmchestSavesTheAimedChestWithItsContents() throws Exception {
        run("chest 1 64 0 GOLDEN_APPLE 2", "aim op 1 64 0");
        assertTrue(run("op /qminez confirmchest").contains("[op] Successfully added a chest!"));
        assertTrue(Treasures.getTreasures().contains(chestAt(1)));
        assertTrue(treasuresFile().contains("- world 1 64 0 "));
        // The saved contents must match the chest slot for slot, empty slots included, not merely
        // contain the apples.
        assertArrayEquals(chestAt(1).getInventory().getContents(), Treasures.getTreasureContents(chestAt(1).getLocation()));
        assertTrue(run("op /qminez confirmchest").contains("[op] This chest is already saved!"));
        // Block 1 63 0 is the one under the chest, so the third refusal applies.
        assertTrue(run("aim op 1 63 0", "op /qminez confirmchest").contains("[op] Targeting block must be a chest!"));
    }

    @Test
    void treasureChestsAreRefilledEachPeriod() {
        run("chest 2 64 0 PAPER 3", "aim op 2 64 0", "op /qminez confirmchest", "loot op");
        // The loot line leaves slot 0 empty, so the refill below has to restore it.
        assertTrue(chestAt(2).getInventory().getContents()[0] == null);
        run("chest 5 64 0", "aim op 5 64 0", "op /qminez confirmchest");
        // One treasure.frequency period is expected to fit in 6000 ticks, since slot 0 must hold 3
        // paper again afterwards.
        run("tick 6000");
        assertEquals(new ItemStack(Material.PAPER, 3), chestAt(2).getInventory().getContents()[0]);
    }

    @Test
    void openingATreasureChestMovesItsContentsIntoTheOpenedInventory() {
        run("chest 3 64 0 GOLDEN_APPLE 1", "aim op 3 64 0", "op /qminez confirmchest");
        // A separate 27-slot inventory owned by the chest acts as the view the player opens. The
        // listener must move the stored apple into it and leave the chest's own slot 0 empty.
        Inventory opened = new Inventory(chestAt(3), 27);
        console.server.getPluginManager().callEvent(new InventoryOpenEvent(player("op"), opened));
        assertEquals(new ItemStack(Material.GOLDEN_APPLE), opened.getContents()[0]);
        assertTrue(chestAt(3).getInventory().getContents()[0] == null);
    }

    @Test
    void breakingATreasureChestForgetsIt() throws Exception {
        run("chest 4 64 0", "aim op 4 64 0", "op /qminez confirmchest");
        Chest chest = chestAt(4);
        assertTrue(run("break op 4 64 0").contains("[op] Successfully destroyed a treasure chest!"));
        assertFalse(Treasures.getTreasures().contains(chest));
        // The file check leaves out the leading dash, so any remaining line mentioning this chest
        // fails it.
        assertFalse(treasuresFile().contains("world 4 64 0"));
    }

    @Test
    void theSerializerKeepsNamesAndEmptySlots() {
        ItemStack bandage = MiscUtils.parseItemStack("3 bandage");
        // Nulls at both ends and a data value of 1 check that empty slots and durability survive
        // the base64 round trip, along with the bandage's display name.
        ItemStack[] items = {null, bandage, new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1), null};
        assertArrayEquals(items, ItemStackSerializer.fromBase64(ItemStackSerializer.toBase64(items)));
    }

    @Test
    void parseItemStackKnowsMaterialsAndTheCustomItems() {
        assertEquals(new ItemStack(Material.WOOD_SWORD, 2), MiscUtils.parseItemStack("2 wood sword"));
        assertEquals(new ItemStack(Material.POTION), MiscUtils.parseItemStack("potion"));
        // The enchanted golden apple is GOLDEN_APPLE with data value 1, so the words map to a
        // durability, not to a separate material.
        assertEquals(new ItemStack(Material.GOLDEN_APPLE, 4, (short) 1), MiscUtils.parseItemStack("4 enchanted golden apple"));
        ItemStack bandage = MiscUtils.parseItemStack("3 bandage");
        assertEquals(Material.PAPER, bandage.getType());
        assertEquals(3, bandage.getAmount());
        assertEquals("\u00A7fBandage", bandage.getItemMeta().getDisplayName());
        assertEquals("\u00A7aRadio", MiscUtils.parseItemStack("1 radio").getItemMeta().getDisplayName());
        // An unknown name gives an AIR stack of amount 1, not null, and the requested 5 is not
        // kept.
        assertEquals(new ItemStack(Material.AIR), MiscUtils.parseItemStack("5 unicorn"));
    }
}
