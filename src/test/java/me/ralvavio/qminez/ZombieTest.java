/*
 * Checks zombie behaviour in the game: hits that start bleeding by chance, a dead player rising as
 * a named zombie where it died, spawn rules and buffs, and whether a player's noise draws zombies.
 * newestZombie relies on the world listing entities in spawn order, so the last entry is the
 * zombie just spawned.
 */
package me.ralvavio.qminez;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.ralvavio.qminez.playerdata.Ailment;
import me.ralvavio.qminez.playerdata.PendingMessages;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ZombieTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        start();
        spawnpointAt100();
    }

    static Zombie newestZombie() {
        List<Entity> entities = console.server.getWorld("world").getEntities();
        return (Zombie) entities.get(entities.size() - 1);
    }

    static Zombie spawnZombie(int x, int z) {
        run("spawn ZOMBIE " + x + " 64 " + z);
        return newestZombie();
    }

    static boolean has(org.bukkit.entity.LivingEntity entity, PotionEffectType type) {
        return entity.getActivePotionEffects().stream().anyMatch(effect -> effect.getType() == type);
    }

    @Test
    void aZombieHitStartsBleedingByChance() {
        Player bob = inGame("bob");
        Zombie zombie = spawnZombie(101, 100);
        // With the chance left at 0 by ServerTest, this first hit records no bleeding.
        run("hit " + zombie.getEntityId() + " bob 2");
        assertFalse(PendingMessages.getMessages().containsKey(bob));
        config("player.bleeding.chance", 1.0);
        // With killing-zombie set to true, the bleeding hit also removes the zombie, as the check
        // that it has left the world shows.
        config("player.bleeding.killing-zombie", true);
        assertTrue(run("hit " + zombie.getEntityId() + " bob 2").contains("[bob] Fuck, I'm bleeding!"));
        config("player.bleeding.chance", 0.0);
        assertEquals(Ailment.BLEEDING, PendingMessages.getMessages().get(bob));
        // The configured effect switches must give blindness and slow but not confusion.
        assertTrue(has(bob, PotionEffectType.BLINDNESS) && has(bob, PotionEffectType.SLOW) && !has(bob, PotionEffectType.CONFUSION));
        assertFalse(console.server.getWorld("world").getEntities().contains(zombie));
        // Two hits of 2 take health from 20 to 16.
        assertEquals(16.0, bob.getHealth());
    }

    @Test
    void aDeadPlayerComesBackAsAZombieWithTheItemsWhereItDied() {
        // With this bonus of 14, amy's zombie gets 30 health: the 16 from zombies.health plus 14.
        config("player.zombie.health-bonus", 14);
        Player amy = inGame("amy");
        run("give amy IRON_SWORD", "give amy STONE_SWORD", "tp amy 150 64 150");
        ItemStack[] armor = amy.getInventory().getArmorContents();
        run("die amy");
        assertFalse(GamePlayers.isPlaying(amy));
        assertEquals(0, amy.getLocation().getBlockX());
        Zombie zombie = newestZombie();
        assertEquals(150, zombie.getLocation().getBlockX());
        assertEquals(150, console.server.getWorld("world").lightning.get(0).getBlockZ());
        assertEquals("\u00A7camy", zombie.getCustomName());
        assertTrue(zombie.isCustomNameVisible() && has(zombie, PotionEffectType.GLOWING));
        assertEquals(30.0, zombie.getHealth());
        // Of the two swords given, the zombie holds the iron one.
        assertEquals(new ItemStack(Material.IRON_SWORD), zombie.getEquipment().getItemInMainHand());
        assertEquals(List.of(armor), List.of(zombie.getEquipment().getArmorContents()));
        // Nothing drops at death; the items stay with the zombie until it is killed, when they
        // fall at 150 64 150.
        assertTrue(console.server.getWorld("world").drops.isEmpty());

        run("kill " + zombie.getEntityId());
        List<String> drops = console.server.getWorld("world").drops;
        assertTrue(drops.contains("3 PAPER \"Bandage\" at world 150.0 64.0 150.0") && drops.contains("1 IRON_SWORD at world 150.0 64.0 150.0"), drops.toString());
    }

    @Test
    void onlyZombiesSpawnAndWithTheConfiguredStrength() {
        Zombie zombie = spawnZombie(0, 30);
        // A spawned zombie gets 16 health from the config. Setting zombies.health to 30 changes
        // the next spawn, so the value is read at every spawn.
        assertEquals(16.0, zombie.getHealth());
        assertTrue(has(zombie, PotionEffectType.SPEED) && has(zombie, PotionEffectType.INCREASE_DAMAGE) && zombie.getCanPickupItems());
        config("zombies.health", 30.0);
        assertEquals(30.0, spawnZombie(0, 31).getHealth());
        config("zombies.health", 16.0);
        assertTrue(run("spawn SKELETON 0 64 30").contains("(CreatureSpawnEvent cancelled)"));
        // Zombies do not catch fire, because the combust event is cancelled.
        assertTrue(run("burn " + zombie.getEntityId()).contains("(EntityCombustEvent cancelled)"));
    }

    /** How many of 200 tries to target the player were called off. */
    static int calledOff(Zombie zombie, String name) {
        int off = 0;
        for (int i = 0; i < 200; i++)
            if (run("target " + zombie.getEntityId() + " " + name).contains("cancelled")) off++;
        return off;
    }

    @Test
    void quietPlayersAreSometimesMissedAndNoticedPlayersAlertTheHorde() {
        run("join run", "tp run 500 64 500", "sprint run on");
        Zombie hunter = spawnZombie(510, 500);
        Zombie nearby = spawnZombie(540, 500);
        Zombie far = spawnZombie(600, 500);
        // While the player sprints, the hunter 10 blocks away never loses its target. The alert
        // reaches nearby at 40 blocks but not far at 100.
        assertEquals(0, calledOff(hunter, "run"));
        assertSame(player("run"), nearby.getTarget());
        assertNull(far.getTarget());
        run("sneak run on");
        int sneaking = calledOff(hunter, "run");
        run("sneak run off");
        int walking = calledOff(hunter, "run");
        // Sneaking and walking must each be missed in some but not all of 200 tries, so only a run
        // where every try hits or every try misses fails.
        assertTrue(sneaking > 0 && sneaking < 200 && walking > 0 && walking < 200, sneaking + " " + walking);
    }
}
