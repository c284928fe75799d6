/*
 * Cancels every combustion of a zombie, so zombies don't burn in daylight or catch fire from any
 * other cause this event reports.
 */
package me.ralvavio.qminez.listener;

import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityCombustEvent;

public class ZombieCombustListener implements Listener {

    @EventHandler
    public void onZombieCombust(EntityCombustEvent event){
        if(event.getEntity() instanceof Zombie){
            event.setCancelled(true);
        }
    }

}
