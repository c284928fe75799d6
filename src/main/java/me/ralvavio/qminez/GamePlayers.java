/*
 * Keeps one shared list of the players now in the game, and isPlaying tests membership in that
 * list.
 */
package me.ralvavio.qminez;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.entity.Player;

public class GamePlayers {

    private static List players = Lists.newArrayList();

    public static List getPlayers() { return players; }

    public static boolean isPlaying(Player player) {
        return getPlayers().contains(player);
    }

}
