/*
 * Restocks every registered treasure chest: each one is emptied and refilled with the contents
 * saved for its location.
 */
package me.ralvavio.qminez.game.tasks;

import java.util.Iterator;

import me.ralvavio.qminez.data.Treasures;

import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;

public class ChestRefreshTask implements Runnable {
   @Override
   public void run() {
      Iterator iterator = Treasures.getTreasures().iterator();

      while(iterator.hasNext()) {
         Chest chest = (Chest)iterator.next();
         ItemStack[] contents = Treasures.getTreasureContents(chest.getLocation());
         chest.getInventory().clear();

         for(int index = 0; index < contents.length; ++index) {
            ItemStack item = contents[index];
            if (item != null) {
               // addItem stacks items into matching or free slots, so the saved slot layout is not
               // kept.
               chest.getInventory().addItem(item);
            }
         }
      }

   }
}
