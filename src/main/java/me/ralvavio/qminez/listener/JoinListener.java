/*
 * Sends every joining player to the lobby spawn, parsed from the configured location string,
 * whether or not they were in a game when they left.
 */
package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.data.Spawnpoints;
import me.ralvavio.qminez.util.ConfigKey;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        Player player = event.getPlayer();
        player.teleport(Spawnpoints.parseLocation((String)ConfigKey.GENERAL_LOBBY_SPAWN.getValue()));
    }

}
