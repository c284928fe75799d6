/*
 * On each run, every player in the game gets a chance check against the configured illness chance.
 * A player who is hit gets poison, weakness, slowness and nausea, plus the sick message.
 */
package me.ralvavio.qminez.game.tasks;

import java.util.Iterator;

import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.data.Messages;
import me.ralvavio.qminez.util.ConfigKey;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EpidemyTask implements Runnable {
   @Override
   public void run() {
      Iterator iterator = GamePlayers.getPlayers().iterator();

      while(iterator.hasNext()) {
         Player player = (Player)iterator.next();
         // The check is made per player and per run, so a player can fall ill on consecutive runs.
         if (MiscUtils.chance((Double)ConfigKey.PLAYER_EPIDEMY_ILL_CHANCE.getValue())) {
            // Durations are in server ticks, 20 to a second, and amplifier 0 is effect level I.
            // Each of the four effects has its own pair of config keys.
            player.addPotionEffect(new PotionEffect(PotionEffectType.POISON, (Integer)ConfigKey.PLAYER_EPIDEMY_EFFECTS_POISON_DURATION.getValue(), (Integer)ConfigKey.PLAYER_EPIDEMY_EFFECTS_POISON_AMPLIFIER.getValue()));
            player.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, (Integer)ConfigKey.PLAYER_EPIDEMY_EFFECTS_WEAKNESS_DURATION.getValue(), (Integer)ConfigKey.PLAYER_EPIDEMY_EFFECTS_WEAKNESS_AMPLIFIER.getValue()));
            player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, (Integer)ConfigKey.PLAYER_EPIDEMY_EFFECTS_SLOW_DURATION.getValue(), (Integer)ConfigKey.PLAYER_EPIDEMY_EFFECTS_SLOW_AMPLIFIER.getValue()));
            player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, (Integer)ConfigKey.PLAYER_EPIDEMY_EFFECTS_CONFUSION_DURATION.getValue(), (Integer)ConfigKey.PLAYER_EPIDEMY_EFFECTS_CONFUSION_AMPLIFIER.getValue()));
            MiscUtils.sendColoredMessage(player, Messages.sickMessage);
         }
      }

   }
}
