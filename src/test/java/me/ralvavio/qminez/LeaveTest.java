/*
 * Checks the leave countdown, started by /qminez leave or by using the item in slot 2, which ends
 * with the player healed, stripped and back in the lobby. Players enter at the spawnpoint at 100
 * 64 100, so a block x of 0 afterwards shows the lobby teleport happened.
 */
package me.ralvavio.qminez;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.ralvavio.qminez.util.GameStarter;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LeaveTest extends ServerTest {

    @BeforeAll
    static void enable() throws Exception {
        start();
        spawnpointAt100();
    }

    /**
     * Every inventory and armour slot must be null, not an empty stack.
     */
    static void assertInLobby(Player player) {
        assertFalse(GamePlayers.isPlaying(player));
        assertEquals(0, player.getLocation().getBlockX());
        assertTrue(player.getActivePotionEffects().isEmpty());
        assertEquals(20, player.getLevel());
        assertEquals(20.0, player.getHealth());
        for (ItemStack item : player.getInventory().getContents()) assertNull(item);
        for (ItemStack item : player.getInventory().getArmorContents()) assertNull(item);
    }

    @Test
    void leaveReturnsThePlayerToTheLobbyAfterTenSeconds() {
        Player bob = inGame("bob");
        // The 5 damage lets the full-health check in assertInLobby prove that leaving heals the
        // player.
        bob.damage(5);
        assertTrue(run("bob /qminez leave").contains("[bob] You'll exit the game in 10 seconds..."));
        assertTrue(bob.getActivePotionEffects().stream().anyMatch(effect -> effect.getType() == PotionEffectType.CONFUSION));
        assertTrue(run("bob /qminez leave").contains("[bob] You're already exiting!"));
        // At tick 199 bob is still playing and the 200th tick moves him, so the countdown is
        // exactly 200 ticks, ten seconds at 20 ticks a second.
        run("tick 199");
        assertTrue(GamePlayers.isPlaying(bob));
        assertTrue(run("tick 1").contains("[bob] You're now in safe-zone, thanks for playing!"));
        assertInLobby(bob);
        assertTrue(run("bob /qminez leave").contains("[bob] You're not on MineZ world!"));
    }

    @Test
    void usingTheRadioStartsTheSameCountdown() {
        Player amy = inGame("amy");
        run("hold amy 2");
        assertTrue(run("use amy").contains("[amy] You'll exit the game in 10 seconds..."));
        assertTrue(run("use amy").contains("[amy] You're already exiting!"));
        run("tick 200");
        assertInLobby(amy);
    }

    @Test
    void twoPlayersLeavingFiveSecondsApartEachReachTheLobby() {
        Player first = inGame("first");
        Player second = inGame("second");
        // second starts leaving 100 ticks after first, so after 200 ticks only first's countdown
        // has ended. Each countdown keeps its own timing, and GameStarter.players is empty once
        // both are out.
        run("first /qminez leave", "tick 100", "second /qminez leave", "tick 100");
        assertInLobby(first);
        assertTrue(GamePlayers.isPlaying(second));
        run("tick 100");
        assertInLobby(second);
        assertTrue(GameStarter.players.isEmpty());
    }
}
