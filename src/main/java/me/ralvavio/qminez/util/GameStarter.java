/*
 * Keeps the shared list of players waiting to go back to the lobby, and schedules a
 * LobbyReturnTask for each added player after a 200-tick delay.
 */
package me.ralvavio.qminez.util;

import com.google.common.collect.Lists;

import java.util.List;

import me.ralvavio.qminez.Main;
import me.ralvavio.qminez.data.Messages;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class GameStarter {

    public static List<Player> players = Lists.newArrayList();
    public static BukkitTask timeoutTask;

    public static void addPlayer(Player player) {
        players.add(player);
        MiscUtils.sendColoredMessage(player, Messages.exitCountdownMessage);
        // Each call overwrites this field, so it holds only the most recent task.
        timeoutTask = Main.getInstance().getServer().getScheduler().runTaskLater(Main.getInstance(), new LobbyReturnTask(player), 200L);
    }
}
