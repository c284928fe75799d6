/*
 * Returns one player from a game to the lobby once the GameStarter delay ends, resetting position,
 * inventory, health, level, thirst tracking and potion effects. It acts only while the player is
 * still in GameStarter.players, so removing them earlier leaves the task with nothing to do.
 */
package me.ralvavio.qminez.util;

import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.playerdata.PendingMessages;
import me.ralvavio.qminez.playerdata.ThirstTracker;
import me.ralvavio.qminez.data.Messages;
import me.ralvavio.qminez.data.Spawnpoints;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

class LobbyReturnTask implements Runnable {

    private final Player player;

    LobbyReturnTask(Player player) {
        this.player = player;
    }

    @Override
    public void run() {
        if (GameStarter.players.contains(this.player)) {
            if (!this.player.isOnline()) {
                // An offline player is only dropped from the waiting list, with no reset.
                GameStarter.players.remove(this.player);
                return;
            }
            this.player.teleport(Spawnpoints.parseLocation((String) ConfigKey.GENERAL_LOBBY_SPAWN.getValue()));
            this.player.getInventory().clear();
            // An array of four nulls empties every armor slot.
            this.player.getInventory().setArmorContents(new ItemStack[4]);
            if (PendingMessages.getMessages().keySet().contains(this.player)) {
                PendingMessages.clearMessage(this.player);
            }
            this.player.setHealth(20.0D);
            this.player.setLevel(20);
            ThirstTracker.stopTracking(this.player);
            GamePlayers.getPlayers().remove(this.player);
            GameStarter.players.remove(this.player);
            // Effects are removed by type, one for each active effect.
            for (PotionEffect effect : this.player.getActivePotionEffects()) {
                this.player.removePotionEffect(effect.getType());
            }

            MiscUtils.sendColoredMessage(this.player, Messages.safeZoneMessage);
        }
    }
}
