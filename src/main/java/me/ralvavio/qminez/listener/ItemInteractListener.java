/*
 * Handles two special items held by in-game players. A paper bandage with the configured name uses
 * up one bandage and either cures bleeding, by stripping every effect and giving brief
 * regeneration, or heals one point. The radio record, named as configured, queues the player in
 * GameStarter to leave.
 */
package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.data.Messages;
import me.ralvavio.qminez.playerdata.Ailment;
import me.ralvavio.qminez.playerdata.PendingMessages;
import me.ralvavio.qminez.util.ConfigKey;
import me.ralvavio.qminez.util.GameStarter;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ItemInteractListener implements Listener {

    @EventHandler
    public void onItemInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        // Reference items are rebuilt from config names on every event. A bandage matches by type
        // and meta whatever the amount; the radio by equals, which also compares the amount.
        ItemStack bandage = new ItemStack(Material.PAPER);
        ItemMeta bandageMeta = bandage.getItemMeta();
        bandageMeta.setDisplayName(MiscUtils.translateColors(ConfigKey.GENERAL_BANDAGE_NAME.getValue().toString()));
        bandage.setItemMeta(bandageMeta);
        ItemStack radio = new ItemStack(Material.GREEN_RECORD);
        ItemMeta radioMeta = radio.getItemMeta();
        radioMeta.setDisplayName(MiscUtils.translateColors(ConfigKey.GENERAL_RADIO_NAME.getValue().toString()));
        radio.setItemMeta(radioMeta);
        if(GamePlayers.isPlaying(player)){
            // isSimilar is false for a null item, as when the hand is empty.
            if(bandage.isSimilar(event.getItem())){
                if(PendingMessages.getMessages().containsKey(player)) {
                    if (PendingMessages.getMessages().get(player).equals(Ailment.BLEEDING)) {
                        // Removing the reference stack takes one bandage, matching type and name,
                        // from anywhere in the inventory.
                        player.getInventory().removeItem(bandage);
                        PendingMessages.clearMessage(player);
                        MiscUtils.sendColoredMessage(player, Messages.bleedingCuredMessage);
                        // Every active effect goes, including any not caused by bleeding, before
                        // the regeneration is added.
                        for(PotionEffect pf : player.getActivePotionEffects()) {
                            player.removePotionEffect(pf.getType());
                        }
                        // Regeneration for 10 ticks at amplifier 2 gives only a short burst of
                        // healing.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 10, 2));
                        return;
                    }
                }
                // Used without bleeding, the bandage is still spent, and it also clears any other
                // pending ailment.
                player.getInventory().removeItem(bandage);
                if(PendingMessages.getMessages().containsKey(player))
                    PendingMessages.clearMessage(player);
                MiscUtils.sendColoredMessage(player, Messages.notBleedingMessage);
                // The heal is capped at 20: at 19.5 health, min(20.5, 20.0) gives 20.0.
                if(player.getHealth() != 20.0){
                    player.setHealth(Math.min(player.getHealth() + 1, 20.0));
                }
            }else if(radio.equals(event.getItem())){
                // A player already in GameStarter's list is told so and not added twice.
                if(GameStarter.players.contains(player)){
                    MiscUtils.sendColoredMessage(player, Messages.alreadyExitingMessage);
                    return;
                }
                player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 999999, 1));
                GameStarter.addPlayer(player);
            }
        }
    }

}
