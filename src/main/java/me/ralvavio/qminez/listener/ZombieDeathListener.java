/*
 * When a zombie that holds stored player drops dies, its normal drops are replaced by those items,
 * dropped at its location. Other zombies drop as usual.
 */
package me.ralvavio.qminez.listener;

import java.util.List;

import me.ralvavio.qminez.playerdata.SessionStore;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class ZombieDeathListener implements Listener {

    @EventHandler
    public void onZombieDeath(EntityDeathEvent event){
        LivingEntity entity = event.getEntity();
        if(entity instanceof Zombie){
            Zombie zombie = (Zombie)entity;
            if(SessionStore.getSessions().containsKey(zombie)){
                // remove both fetches and deletes the entry, so each stored list drops once and
                // the map doesn't keep dead zombies.
                List<ItemStack> toDrop = (List<ItemStack>) SessionStore.getSessions().remove(zombie);
                event.getDrops().clear();
                for(ItemStack stack : toDrop){
                    zombie.getWorld().dropItem(zombie.getLocation(), stack);
                }
            }
        }
    }

}
