/*
 * Records in a shared map the millisecond time at which each game player's thirst tracking began.
 */
package me.ralvavio.qminez.playerdata;

import com.google.common.collect.Maps;

import java.util.HashMap;

import me.ralvavio.qminez.GamePlayers;

import org.bukkit.entity.Player;

public class ThirstTracker {

    private static HashMap startTimes = Maps.newHashMap();
    public static HashMap getStartTimes() { return startTimes; }

    /**
     * Acts only for players in GamePlayers: it sets their level to 20 and stamps the current time,
     * replacing any earlier stamp.
     */
    public static void startTracking(Player player) {
        if (GamePlayers.isPlaying(player)) {
            player.setLevel(20);
            startTimes.put(player, System.currentTimeMillis());
        }

    }

    /**
     * This also requires GamePlayers membership, so it must run before the player is removed from
     * that list.
     */
    public static void stopTracking(Player player) {
        if (GamePlayers.isPlaying(player)) {
            startTimes.remove(player);
        }
    }

}
