/*
 * Turns a dead in-game player into a zombie. The player leaves the game and loses any ailment
 * entry, lightning strikes near the body, a zombie spawns there and the player is sent to the
 * lobby. The death drops are stored in SessionStore under the zombie and cleared from the event,
 * so ZombieDeathListener drops them where the zombie dies. The zombie wears the player's armor,
 * holds a matching sword and gets the base zombie stats plus the player-zombie bonuses.
 */
package me.ralvavio.qminez.listener;

import com.google.common.collect.Lists;

import java.util.List;

import me.ralvavio.qminez.GamePlayers;
import me.ralvavio.qminez.data.Spawnpoints;
import me.ralvavio.qminez.playerdata.PendingMessages;
import me.ralvavio.qminez.playerdata.SessionStore;
import me.ralvavio.qminez.util.ConfigKey;
import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerDeathListener implements Listener {

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event){
        Player player = event.getEntity();
        // The armor is read at the start, while the player still has it, so the zombie can wear it
        // later.
        ItemStack[] armor = player.getInventory().getArmorContents();
        if(GamePlayers.isPlaying(player)) {
            if(PendingMessages.getMessages().keySet().contains(player)){
                PendingMessages.clearMessage(player);
            }
            GamePlayers.getPlayers().remove(player);
            // The fixer moves X and Z by the same amount. With fixer 2 and a death at block 100,
            // 64, -50, the lightning hits 102, 64, -48.
            Location location = new Location(player.getWorld(), player.getLocation().getBlockX() + ((int)ConfigKey.PLAYER_ZOMBIE_STRIKE_LOCATION_FIXER.getValue()),
                    player.getLocation().getBlockY(), player.getLocation().getBlockZ() + ((int)ConfigKey.PLAYER_ZOMBIE_STRIKE_LOCATION_FIXER.getValue()));
            player.getWorld().strikeLightning(location);
            Zombie zombie = (Zombie) player.getWorld().spawnEntity(player.getLocation(), EntityType.ZOMBIE);
            // The lightning and the zombie above are placed where the player died, before this
            // teleport to the lobby.
            player.teleport(Spawnpoints.parseLocation((String)ConfigKey.GENERAL_LOBBY_SPAWN.getValue()));
            // The drops are copied into a new list, so removing swords and clearing the event
            // drops later leaves the stored list whole. The stored list still includes any sword
            // and the armor.
            List<ItemStack> drops = Lists.newArrayList();
            for(ItemStack itemStack : event.getDrops()){
                drops.add(itemStack);
            }
            SessionStore.getSessions().put(zombie, drops);
            zombie.setCanPickupItems((boolean)ConfigKey.ZOMBIES_CAN_PICKUP_ITEMS.getValue());
            zombie.setCustomName(MiscUtils.translateColors(ConfigKey.PLAYER_ZOMBIE_CUSTOM_NAME.getValue().toString().replace("%player%", player.getName())));
            zombie.setCustomNameVisible(true);
            // A player killer becomes the zombie's first target. Other deaths leave the target
            // unset.
            if(event.getEntity().getKiller() != null){
                zombie.setTarget(event.getEntity().getKiller());
            }
            // Base plus bonus, for example 20.0 + 10 = 30.0. A sum above the zombie's max health
            // raises the max health first, as setHealth throws beyond it.
            double health = (double)ConfigKey.ZOMBIES_HEALTH.getValue() + ((int)ConfigKey.PLAYER_ZOMBIE_HEALTH_BONUS.getValue());
            zombie.setMaxHealth(Math.max(zombie.getMaxHealth(), health));
            zombie.setHealth(health);
            zombie.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999999, (int)ConfigKey.ZOMBIES_SPEED_AMPLIFIER.getValue() + ((int)ConfigKey.PLAYER_ZOMBIE_SPEED_BONUS.getValue())));
            zombie.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 99999999, (int)ConfigKey.ZOMBIES_STRENGTH_AMPLIFIER.getValue() + ((int)ConfigKey.PLAYER_ZOMBIE_STRENGTH_BONUS.getValue())));
            zombie.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 99999999, 1));
            zombie.setCanPickupItems((boolean)ConfigKey.ZOMBIES_CAN_PICKUP_ITEMS.getValue());
            // This list is the event's own drop list, so the removals below change what the event
            // would drop.
            List<ItemStack> list = event.getDrops();
            // contains and remove compare whole stacks. Only a single sword with default
            // durability and no meta matches, and only one such stack is removed.
            if(list.contains(new ItemStack(Material.WOOD_SWORD))){
                list.remove(new ItemStack(Material.WOOD_SWORD, 1));
                zombie.getEquipment().setItemInMainHand(new ItemStack(Material.WOOD_SWORD, 1));
            }
            // Each later match replaces the held item, so with both a stone and an iron sword the
            // zombie holds iron.
            if(list.contains(new ItemStack(Material.STONE_SWORD))){
                list.remove(new ItemStack(Material.STONE_SWORD, 1));
                zombie.getEquipment().setItemInMainHand(new ItemStack(Material.STONE_SWORD, 1));
            }
            if(list.contains(new ItemStack(Material.GOLD_SWORD))){
                list.remove(new ItemStack(Material.GOLD_SWORD, 1));
                zombie.getEquipment().setItemInMainHand(new ItemStack(Material.GOLD_SWORD, 1));
            }
            if(list.contains(new ItemStack(Material.IRON_SWORD))){
                list.remove(new ItemStack(Material.IRON_SWORD, 1));
                zombie.getEquipment().setItemInMainHand(new ItemStack(Material.IRON_SWORD, 1));
            }
            if(list.contains(new ItemStack(Material.DIAMOND_SWORD))){
                list.remove(new ItemStack(Material.DIAMOND_SWORD, 1));
                zombie.getEquipment().setItemInMainHand(new ItemStack(Material.DIAMOND_SWORD, 1));
            }
            zombie.getEquipment().setArmorContents(armor);
            // Drop chances of zero keep the worn armor from dropping when the zombie dies. The
            // armor comes back through the stored drops instead.
            zombie.getEquipment().setBootsDropChance(0.0f);
            zombie.getEquipment().setLeggingsDropChance(0.0f);
            zombie.getEquipment().setChestplateDropChance(0.0f);
            zombie.getEquipment().setHelmetDropChance(0.0f);
            // Nothing drops where the player died. The items wait in SessionStore until the zombie
            // dies.
            event.getDrops().clear();
        }
    }

}
