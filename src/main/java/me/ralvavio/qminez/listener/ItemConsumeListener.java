/*
 * Drinking a plain water bottle during a game cures thirst. ThirstTracker starts tracking the
 * player, any pending ailment entry is cleared and the player is told.
 */
package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.data.Messages;
import me.ralvavio.qminez.playerdata.PendingMessages;
import me.ralvavio.qminez.playerdata.ThirstTracker;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionType;

public class ItemConsumeListener implements Listener {

    @EventHandler
    public void onItemConsume(PlayerItemConsumeEvent event){
        Player player = event.getPlayer();
        if(GamePlayers.isPlaying(player)) {
            if(event.getItem().getType().equals(Material.POTION)){
                PotionMeta potionMeta = (PotionMeta)event.getItem().getItemMeta();
                // Only the base potion type is checked, so any potion whose base is WATER counts
                // as water.
                if(potionMeta.getBasePotionData().getType().equals(PotionType.WATER)){
                    ThirstTracker.startTracking(player);
                    // The entry is cleared whatever ailment it holds, bleeding included.
                    if (PendingMessages.getMessages().containsKey(player)) {
                        PendingMessages.clearMessage(player);
                    }
                    MiscUtils.sendColoredMessage(player, Messages.thirstCuredMessage);
                }
            }
        }
    }

}
