/*
 * Uses each player's exp bar as a noise level that zombie targeting reads back. Sprint and sneak
 * toggles write fixed values into the bar. When a zombie picks a player as its target, that value
 * sets the chance the targeting is cancelled, and a target that survives is pushed to every zombie
 * within 50 blocks.
 */
package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;

public class ZombieListener implements Listener {

    // The exp bar doubles as a noise level: 0.8 sprinting, 0.4 walking, 0.1 sneaking
    @EventHandler
    public void onToggleSprint(PlayerToggleSprintEvent event) {
        Player p = event.getPlayer();

        if (event.isSprinting()) {
            p.setExp(0.8F);
        } else {
            p.setExp(0.4F);
        }
    }

    @EventHandler
    public void onToggleSneak(PlayerToggleSneakEvent event) {
        Player p = event.getPlayer();

        if (event.isSneaking()) {
            p.setExp(0.1F);
        } else {
            p.setExp(0.4F);
        }
    }

    @EventHandler
    public void onEntityTarget(EntityTargetEvent event) {
        // Targeting events can carry no target, and such events are ignored here.
        if ((event.getEntityType() == null) || (event.getTarget() == null)) {
            return;
        }
        if ((event.getEntityType() == EntityType.ZOMBIE) && (event.getTarget().getType() == EntityType.PLAYER)) {
            // The cast holds because the target's type was just checked to be PLAYER.
            Player p = (Player) event.getTarget();
            // Quieter players are more likely to go unnoticed
            if (p.getExp() == 0.1F) {
                // A sneaking player escapes 90 percent of targetings, and a walking one escapes 60
                // percent.
                if (MiscUtils.chance(0.9D)) {
                    event.setCancelled(true);
                    return;
                }
            } else {
                // These are exact float matches, so 0.8 or any exp value set elsewhere skips both
                // rolls and this handler lets the targeting through.
                if (p.getExp() == 0.4F) {
                    if (MiscUtils.chance(0.6D)) {
                        event.setCancelled(true);
                        return;
                    }
                }
            }
            // Alert every zombie nearby to the same target
            for (Entity e : ((Zombie) event.getEntity()).getNearbyEntities(50.0D, 50.0D, 50.0D)) {
                if ((e instanceof Zombie)) {
                    ((Zombie) e).setTarget((LivingEntity) event.getTarget());
                }
            }
        }
    }
}
