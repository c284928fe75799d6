/*
 * When a zombie hits a player who is in a game, a configured chance can start bleeding. The player
 * gets a BLEEDING entry in PendingMessages, a message and whichever debuffs the config turns on.
 * ItemInteractListener's bandage later reads that entry to cure the bleeding and strip the
 * effects. The zombie that caused the bleeding can also be killed by the same hit.
 */
package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.data.Messages;
import me.ralvavio.qminez.playerdata.Ailment;
import me.ralvavio.qminez.playerdata.PendingMessages;
import me.ralvavio.qminez.util.ConfigKey;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BleedingListener implements Listener {

    @EventHandler
    public void onDamageByEntity(EntityDamageByEntityEvent event){
        Entity en = event.getEntity();
        Entity dam = event.getDamager();
        if(en instanceof Player && dam instanceof Zombie){
            Player player = (Player)en;
            Zombie zombie = (Zombie)dam;
            if(GamePlayers.isPlaying(player)){
                // The config value must be stored as a Double, or this cast throws. The roll is
                // made only for in-game players hit by a zombie.
                if(MiscUtils.chance((double)ConfigKey.PLAYER_BLEEDING_CHANCE.getValue())){
                    // A pending entry of any ailment blocks a new bleeding, so a player who is
                    // already bleeding is not given the effects twice.
                    if(!PendingMessages.getMessages().keySet().contains(player)) {
                        PendingMessages.setMessage(player, Ailment.BLEEDING);
                        MiscUtils.sendColoredMessage(player, Messages.bleedingMessage);
                        // Each effect has its own switch and a very long duration, so in practice
                        // it lasts until something removes it, such as the bandage.
                        if ((boolean) ConfigKey.PLAYER_BLEEDING_EFFECTS_BLINDNESS.getValue())
                            player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 99999999, 1));
                        if ((boolean) ConfigKey.PLAYER_BLEEDING_EFFECTS_HUNGER.getValue())
                            player.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 99999999, 1));
                        if ((boolean) ConfigKey.PLAYER_BLEEDING_EFFECTS_SLOW.getValue())
                            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 99999999, 2));
                        if ((boolean) ConfigKey.PLAYER_BLEEDING_EFFECTS_WEAKNESS.getValue())
                            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 99999999, 3));
                        if ((boolean) ConfigKey.PLAYER_BLEEDING_EFFECTS_CONFUSION.getValue())
                            player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 99999999, 1));
                        // Setting health to zero kills the attacking zombie right after it causes
                        // the bleeding.
                        if((boolean)ConfigKey.PLAYER_BLEEDING_KILLING_ZOMBIE.getValue()){
                            zombie.setHealth(0);
                        }
                    }
                }
            }
        }
    }

}
