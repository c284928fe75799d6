package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.playerdata.PendingMessages;
import me.ralvavio.qminez.playerdata.ThirstTracker;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * A quitting in-game player leaves GamePlayers, so they rejoin in the lobby, and is no longer
 * tracked for thirst or an ailment.
 */
public class QuitListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event){
        if(GamePlayers.isPlaying(event.getPlayer())){
            ThirstTracker.stopTracking(event.getPlayer());
            PendingMessages.clearMessage(event.getPlayer());
            GamePlayers.getPlayers().remove(event.getPlayer());
        }
    }

}
