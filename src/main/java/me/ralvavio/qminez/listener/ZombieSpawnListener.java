/*
 * Lets only zombies spawn. Each spawning zombie gets the configured health, speed, strength and
 * item pickup setting, and every other creature spawn is cancelled.
 */
package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.util.ConfigKey;

import org.bukkit.craftbukkit.v1_9_R1.entity.CraftZombie;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ZombieSpawnListener implements Listener {

    @EventHandler
    public void onZombieSpawn(CreatureSpawnEvent event){
        LivingEntity entity = event.getEntity();
        // PlayerDeathListener's spawnEntity also fires this event, so its zombie gets these base
        // values first and the bonuses afterwards.
        if(entity instanceof CraftZombie){
            CraftZombie zombie = (CraftZombie)entity;
            // ZOMBIES_HEALTH must not be negative. A value above the zombie's max health raises the
            // max health first, as setHealth throws beyond it.
            double health = (double)ConfigKey.ZOMBIES_HEALTH.getValue();
            zombie.setMaxHealth(Math.max(zombie.getMaxHealth(), health));
            zombie.setHealth(health);
            // The amplifier values must be stored as Integers and the pickup setting as a Boolean,
            // or these casts throw.
            zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999999, (int)ConfigKey.ZOMBIES_SPEED_AMPLIFIER.getValue()));
            zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 99999999, (int)ConfigKey.ZOMBIES_STRENGTH_AMPLIFIER.getValue()));
            zombie.setCanPickupItems((boolean)ConfigKey.ZOMBIES_CAN_PICKUP_ITEMS.getValue());
        }else{
            // Every cause is cancelled alike: natural spawns, spawn eggs and plugin spawns.
            event.setCancelled(true);
        }
    }


}
