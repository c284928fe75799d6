/*
 * Drives thirst for every player in the game by lowering the experience level by one on each run
 * and warning or marking the player at configured thresholds.
 */
package me.ralvavio.qminez.game.tasks;

import java.util.Iterator;

import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.data.Messages;
import me.ralvavio.qminez.playerdata.Ailment;
import me.ralvavio.qminez.playerdata.PendingMessages;
import me.ralvavio.qminez.util.ConfigKey;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.entity.Player;

public class ThirstTask implements Runnable {
   @Override
   public void run() {
      Iterator iterator = GamePlayers.getPlayers().iterator();

      while(iterator.hasNext()) {
         Player player = (Player)iterator.next();
         // The experience level serves as the thirst meter.
         player.setLevel(player.getLevel() - 1);
         // Both warnings test for equality, so each fires once as the level counts down through
         // it. With a threshold of 10, a player dropping from 11 to 10 is warned, but one dropping
         // from 10 to 9 is not.
         if (player.getLevel() == (Integer)ConfigKey.PLAYER_THIRST_LEVEL_ONE_TIME.getValue()) {
            MiscUtils.sendColoredMessage(player, Messages.thirstWarningMessage);
         }

         if (player.getLevel() == (Integer)ConfigKey.PLAYER_THIRST_LEVEL_TWO_TIME.getValue()) {
            MiscUtils.sendColoredMessage(player, Messages.thirstStrongWarningMessage);
         }

         // At or below the last threshold, the player gets the THIRST ailment and the level is
         // reset to 0.
         if (player.getLevel() <= (Integer)ConfigKey.PLAYER_THIRST_LEVEL_THREE_TIME.getValue()) {
            MiscUtils.sendColoredMessage(player, Messages.thirstDeathMessage);
            PendingMessages.setMessage(player, Ailment.THIRST);
            player.setLevel(0);
         }
      }

   }
}
