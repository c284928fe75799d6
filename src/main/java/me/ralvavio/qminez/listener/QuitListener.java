package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.GamePlayers;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * A quitting in-game player leaves GamePlayers, so they rejoin in the lobby.
 */
public class QuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        if(GamePlayers.isPlaying(event.getPlayer())){
            GamePlayers.getPlayers().remove(event.getPlayer());
        }
    }

}
