/*
 * Sets every experience change to zero, so players gain no experience through this event.
 */
package me.ralvavio.qminez.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerExpChangeEvent;

public class ExpChangeListener implements Listener {

    @EventHandler
    public void onExpChange(PlayerExpChangeEvent event){
        event.setAmount(0);
    }

}
