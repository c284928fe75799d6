/*
 * Replaces normal chat with three routes, chosen for each message. Lobby players talk to everyone
 * online. In-game players holding a green record in the main hand broadcast by radio to everyone.
 * Other in-game players reach only the players within the configured range. Each route has its own
 * config pattern.
 */
package me.ralvavio.qminez.listener;

import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.Main;
import me.ralvavio.qminez.util.ConfigKey;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event){
        Player player = event.getPlayer();
        ItemStack itemStack = player.getInventory().getItemInMainHand();
        // Cancelling the event stops the default broadcast, so every copy below is sent by this
        // plugin.
        event.setCancelled(true);
        if(!GamePlayers.isPlaying(player)){
            for(Player recipient : Bukkit.getOnlinePlayers()){
                // %player% is replaced before %text%, so a message that contains the text %player%
                // is sent literally.
                MiscUtils.sendColoredMessage(recipient, ConfigKey.CHAT_FORMAT_LOBBY.getValue().toString().replace("%player%", player.getName()).replace("%text%", event.getMessage()));
            }
            return;
        }
        // Any green record counts here, named or not, while ItemInteractListener needs the
        // configured radio name.
        if(itemStack.getType().equals(Material.GREEN_RECORD)){
            for(Player recipient : Bukkit.getOnlinePlayers()){
                MiscUtils.sendColoredMessage(recipient, ConfigKey.CHAT_FORMAT_RADIO.getValue().toString().replace("%player%", player.getName()).replace("%text%", event.getMessage()));
            }
            return;
        }
        // CHAT_MAX_RANGE must be stored as an Integer for this cast.
        int range = (int)ConfigKey.CHAT_MAX_RANGE.getValue();
        // This event comes on a chat thread, so the nearby players are found on the main thread,
        // at the next tick. The arguments are half-extents, so a range of 10 covers a 20-block
        // cube centred on the sender.
        Bukkit.getScheduler().runTask(Main.getInstance(), () -> {
            for(Entity entity : player.getNearbyEntities(range, range, range)) {
                if (entity.getType().equals(EntityType.PLAYER)){
                    Player p = (Player) entity;
                    MiscUtils.sendColoredMessage(p, ConfigKey.CHAT_FORMAT_NON_RADIO.getValue().toString().replace("%player%", player.getName()).replace("%text%", event.getMessage()));
                }
            }
        });
        // getNearbyEntities leaves out the sender, so the sender's own copy is sent here at once,
        // before the nearby copies of the next tick.
        MiscUtils.sendColoredMessage(player, ConfigKey.CHAT_FORMAT_NON_RADIO.getValue().toString().replace("%player%", player.getName()).replace("%text%", event.getMessage()));
    }

}
