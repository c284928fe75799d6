/*
 * When a player opens a chest that is a registered treasure, the chest's items are taken out and
 * added to the inventory being opened.
 */
package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.data.Treasures;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.ItemStack;

public class ChestOpenListener implements Listener {

    @EventHandler
    public void onChestOpen(InventoryOpenEvent event){
        if(event.getInventory().getHolder() instanceof Chest || event.getInventory().getHolder() instanceof DoubleChest){
            Player player = (Player)event.getPlayer();
            // The chest is found from the player's line of sight, up to 100 blocks, rather than
            // from the inventory holder. A double chest is therefore matched by whichever half is
            // looked at.
            Block block = player.getTargetBlock(null, 100);
            if(block.getState() instanceof Chest){
                Chest chest = (Chest) block.getState();
                if (Treasures.getTreasures().contains(chest)){
                    // The contents are read before the clear so they can be added back. Empty
                    // slots come back as null and are skipped.
                    ItemStack[] items = chest.getInventory().getContents();
                    chest.getInventory().clear();
                    for(ItemStack item : items){
                        if(item != null){
                            event.getInventory().addItem(item);
                        }
                    }
                }
            }
        }
    }

}
