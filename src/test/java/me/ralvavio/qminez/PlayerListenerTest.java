/*
 * Drives the player listener through simulated joins, quits, chat, item use, drinking, experience,
 * regeneration and movement changes, checking the effect on the player or the console output. The
 * lobby spawn is set to world 7 70 -7 before any join, so joins are expected at x 7, z -7.
 */
package me.ralvavio.qminez;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.ralvavio.qminez.playerdata.Ailment;
import me.ralvavio.qminez.playerdata.PendingMessages;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlayerListenerTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        start();
        config("general.lobby-spawn", "world 7 70 -7");
        spawnpointAt100();
    }

    @Test
    void joiningTeleportsToTheLobbySpawn() {
        run("join ann");
        assertEquals(7, player("ann").getLocation().getBlockX());
        assertEquals(-7, player("ann").getLocation().getBlockZ());
    }

    @Test
    void quittingLeavesTheGame() {
        Player bob = inGame("bob");
        run("quit bob");
        assertFalse(GamePlayers.isPlaying(bob));
    }

    @Test
    void chatGoesToTheLobbyTheRadioOrOnlyNearbyPlayers() {
        run("join lob");
        inGame("near");
        inGame("far");
        run("tp far 100 64 200");
        String lobby = run("chat lob hi");
        // Lobby chat reaches players in the game too, far included, and the [Lobby] format
        // replaces the default <name> form.
        assertTrue(lobby.contains("[far] [Lobby] lob: hi") && !lobby.contains("<lob>"), lobby);
        inGame("talker");
        // The nearby message is only seen after one tick. far, at 100 64 200, is 100 blocks from
        // near and talker at 100 64 100 and must not receive it.
        String near = run("chat talker psst", "tick 1");
        assertTrue(near.contains("[near] talker: psst") && near.contains("[talker] talker: psst") && !near.contains("[far]"), near);
        // Holding the slot 2 item switches the chat to the radio format, which does reach far.
        assertTrue(run("hold talker 2", "chat talker over").contains("[far] [Radio] talker: over"));
    }

    @Test
    void aBandageCuresBleedingFromAStack() {
        Player cut = inGame("cut");
        PendingMessages.setMessage(cut, Ailment.BLEEDING);
        cut.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 99999999, 1));
        assertTrue(run("hold cut 1", "use cut").contains("[cut] Uhh, much better."));
        // Exactly one bandage is used: the held stack ends at 2.
        assertEquals(2, cut.getInventory().getItemInMainHand().getAmount());
        assertFalse(PendingMessages.getMessages().containsKey(cut));
        // The blindness added above is cleared, and regeneration is the only effect left.
        assertEquals(PotionEffectType.REGENERATION, cut.getActivePotionEffects().iterator().next().getType());
        assertEquals(1, cut.getActivePotionEffects().size());
    }

    @Test
    void aBandageWhenNotBleedingIsUsedUpAndHealsOne() {
        Player fine = inGame("fine");
        fine.damage(3);
        assertTrue(run("hold fine 1", "use fine").contains("[fine] I'm not bleeding, but forewarned is forearmed."));
        assertEquals(2, fine.getInventory().getItemInMainHand().getAmount());
        // Damage of 3 leaves 17 health, and the bandage restores 1, giving 18.
        assertEquals(18.0, fine.getHealth());
    }

    @Test
    void drinkingWaterQuenchesThirst() {
        Player dry = inGame("dry");
        dry.setLevel(0);
        PendingMessages.setMessage(dry, Ailment.THIRST);
        assertTrue(run("hold dry 3", "drink dry").contains("[dry] Much better!"));
        // Drinking raises the level, which serves as the thirst bar, from 0 to 20 and removes
        // THIRST from PendingMessages.
        assertEquals(20, dry.getLevel());
        assertFalse(PendingMessages.getMessages().containsKey(dry));
    }

    @Test
    void experienceGainsAreZeroed() {
        run("join xp", "exp xp 30");
        assertEquals(0, player("xp").totalExperience);
    }

    @Test
    void onlyRegainFromAFullHungerBarIsCancelled() {
        run("join hurt");
        player("hurt").damage(10);
        // Only the SATIATED reason is cancelled. The MAGIC regain of 2 goes through, taking health
        // from 10 to 12.
        assertTrue(run("regen hurt 2 SATIATED").contains("(EntityRegainHealthEvent cancelled)"));
        run("regen hurt 2 MAGIC");
        assertEquals(12.0, player("hurt").getHealth());
    }

    @Test
    void sprintingSneakingAndWalkingSetTheNoiseBar() {
        run("join loud", "sprint loud on");
        // The exp bar reads 0.8 while sprinting, 0.4 while walking and 0.1 while sneaking, and
        // goes back to 0.4 when either stops.
        assertEquals(0.8f, player("loud").getExp());
        run("sprint loud off");
        assertEquals(0.4f, player("loud").getExp());
        run("sneak loud on");
        assertEquals(0.1f, player("loud").getExp());
        run("sneak loud off");
        assertEquals(0.4f, player("loud").getExp());
    }
}
