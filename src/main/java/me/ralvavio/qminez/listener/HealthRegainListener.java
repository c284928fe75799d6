/*
 * Cancels the natural healing players get from a full hunger bar (SATIATED). Other healing, such
 * as potions, still works, and other entities regain health as usual.
 */
package me.ralvavio.qminez.listener;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityRegainHealthEvent;

public class HealthRegainListener implements Listener {

    @EventHandler
    public void onHealthRegain(EntityRegainHealthEvent event){
            if(event.getEntityType().equals(EntityType.PLAYER)){
                if(event.getRegainReason().equals(EntityRegainHealthEvent.RegainReason.SATIATED)){
                    event.setCancelled(true);
                }
            }
    }

}
