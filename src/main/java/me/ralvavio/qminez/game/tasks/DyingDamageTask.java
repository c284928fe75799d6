package me.ralvavio.qminez.game.tasks;

import java.util.Iterator;

import me.ralvavio.qminez.playerdata.PendingMessages;
import me.ralvavio.qminez.util.ConfigKey;

import org.bukkit.entity.Player;

public class DyingDamageTask implements Runnable {
   @Override
   public void run() {
      // Every player with an active ailment takes damage on each run.
      Iterator iterator = PendingMessages.getMessages().keySet().iterator();

      while(iterator.hasNext()) {
         Player player = (Player)iterator.next();
         player.damage((Double)ConfigKey.DYING_DAMAGE.getValue());
      }

   }
}
