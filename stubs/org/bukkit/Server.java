// Stand-in for the Minecraft server (not a server): one world, the online players, the plug-in
// manager and scheduler, deaths, and the console's output.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * A concrete class here, whereas Bukkit's Server is an interface.
 */
public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> players = new ArrayList<>();
    private final World world;
    /** Every line the console printed, in order. */
    public final List<String> output = new ArrayList<>();
    /** Each permission plugin.yml declares, with its default ("true" or "op"). */
    public Map<String, Object> permissions = Map.of();
    private int lastEntityId;

    public Server(File folder) {
        folder.mkdirs();
        world = new World("world", new File(folder, "world.yml"));
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public List<Player> getOnlinePlayers() { return players; }

    /**
     * Throws for a name that no online player has exactly, where Bukkit's getPlayer returns null
     * and also matches by name prefix.
     */
    public Player getPlayer(String name) {
        for (Player player : players)
            if (player.getName().equals(name)) return player;
        throw new IllegalArgumentException("no player " + name + " online");
    }

    public int nextEntityId() { return ++lastEntityId; }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    /** Fires the death event, drops what is left of its drops where the entity died. */
    public void die(LivingEntity entity, Player killer) {
        Location at = entity.getLocation();
        entity.killer = killer;
        List<ItemStack> drops = new ArrayList<>();
        EntityDeathEvent event;
        if (entity instanceof Player) {
            Player player = (Player) entity;
            for (ItemStack[] items : new ItemStack[][]{player.getInventory().getContents(), player.getInventory().getArmorContents()})
                for (ItemStack item : items)
                    if (item != null) drops.add(item);
            event = new PlayerDeathEvent(player, drops);
        } else {
            event = new EntityDeathEvent(entity, drops);
        }
        print(entity + " died" + (killer == null ? "" : ", killed by " + killer.getName()));
        pluginManager.callEvent(event);
        for (ItemStack drop : drops) at.getWorld().dropItem(at, drop);
        if (entity instanceof Player) {
            ((Player) entity).getInventory().clear();
            ((Player) entity).getInventory().setArmorContents(new ItemStack[4]);
            entity.setHealth(20);
        } else {
            world.getEntities().remove(entity);
        }
    }
}
