/*
 * When a player breaks a chest listed in Treasures, the chest is removed from the treasure list
 * and the player is told. The break itself goes ahead.
 */
package me.ralvavio.qminez.listener;

import java.io.IOException;

import me.ralvavio.qminez.data.Messages;
import me.ralvavio.qminez.data.Treasures;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class ChestBreakListener implements Listener {

    @EventHandler
    public void onChestBreak(BlockBreakEvent event){
        Block block = event.getBlock();
        Player player = event.getPlayer();
        if(block.getState() instanceof Chest){
            Chest chest = (Chest)block.getState();
            if(Treasures.getTreasures().contains(chest)){
                try {
                    // An IOException from the removal is only printed, and the player is still
                    // sent the message.
                    Treasures.removeTreasure(chest);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                MiscUtils.sendColoredMessage(player, Messages.chestDestroyedMessage);
            }
        }
    }

}
