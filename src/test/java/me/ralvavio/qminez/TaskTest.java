/*
 * Checks three repeating tasks on players in the game. Thirst lowers the level with warnings,
 * players with an ailment take dying damage, and the epidemy makes players sick by chance.
 */
package me.ralvavio.qminez;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.ralvavio.qminez.playerdata.Ailment;
import me.ralvavio.qminez.playerdata.PendingMessages;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Ticks whole periods (thirst 600, dying 100, epidemy 6000), which run each task once a period. */
class TaskTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        start();
        spawnpointAt100();
    }

    @Test
    void thirstTakesALevelAPeriodWarnsTwiceAndThenSets() {
        Player bob = inGame("bob");
        run("tick 600");
        // One thirst period lowers level 20 to 19; 5400 more ticks are nine more periods, reaching
        // 10.
        assertEquals(19, bob.getLevel());
        String tenth = run("tick 5400");
        assertEquals(10, bob.getLevel());
        assertTrue(tenth.contains("[bob] I'm getting thirsty...") && !tenth.contains("really"), tenth);
        // Each 3000 ticks is five periods, taking the level from 10 to 5 and then to 0. Warnings
        // alone record no ailment; only reaching 0 stores THIRST.
        assertTrue(run("tick 3000").contains("[bob] I'm really thirsty"));
        assertFalse(PendingMessages.getMessages().containsKey(bob));
        assertTrue(run("tick 3000").contains("[bob] I'm so thirsty... i'm dying..."));
        assertEquals(0, bob.getLevel());
        assertEquals(Ailment.THIRST, PendingMessages.getMessages().get(bob));
    }

    @Test
    void everyPlayerWithAnAilmentTakesTheDyingDamage() {
        Player ill = inGame("ill");
        Player well = inGame("well");
        PendingMessages.setMessage(ill, Ailment.BLEEDING);
        run("tick 100");
        // One dying period costs the ailing player 1 health, 20 to 19, and leaves the healthy one
        // untouched.
        assertEquals(19.0, ill.getHealth());
        assertEquals(20.0, well.getHealth());
    }

    @Test
    void theEpidemyMakesPlayersSickByChance() {
        Player sick = inGame("sick");
        run("tick 6000");
        assertTrue(sick.getActivePotionEffects().isEmpty());
        config("player.epidemy.ill-chance", 1.0);
        String out = run("tick 6000");
        // The chance goes back to 0 right away, so later ticks in this class make no one sick.
        config("player.epidemy.ill-chance", 0.0);
        assertTrue(out.contains("[sick] You're sick"), out);
        // The expected durations are 200 and 600 ticks, all with amplifier 0, matching the epidemy
        // values in the config.
        assertEquals("[POISON 0 (200 ticks), WEAKNESS 0 (600 ticks), SLOW 0 (600 ticks), CONFUSION 0 (200 ticks)]",
                sick.getActivePotionEffects().toString());
    }
}
