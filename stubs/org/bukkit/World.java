// Stand-in for a Minecraft world (not a game world): its entities, dropped items, lightning
// strikes, and the blocks placed in it, which it keeps in a file so they outlast a restart.
package org.bukkit;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.v1_9_R1.entity.CraftZombie;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

/**
 * A concrete class here, whereas Bukkit's World is an interface.
 */
public class World {
    private final String name;
    private final File blockFile;
    /** Placed blocks by "x y z". */
    private final Map<String, String> blocks = new TreeMap<>();
    private final Map<String, Inventory> chestInventories = new TreeMap<>();
    private final List<Entity> entities = new ArrayList<>();
    public final List<String> drops = new ArrayList<>();
    public final List<Location> lightning = new ArrayList<>();

    public World(String name, File blockFile) {
        this.name = name;
        this.blockFile = blockFile;
        if (blockFile.exists()) {
            try (Reader reader = new FileReader(blockFile)) {
                Map<String, String> saved = new Yaml().load(reader);
                if (saved != null) blocks.putAll(saved);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public String getName() { return name; }
    public List<Entity> getEntities() { return entities; }
    public Map<String, String> getBlocks() { return blocks; }

    public Entity getEntity(int id) {
        for (Entity entity : entities)
            if (entity.getEntityId() == id) return entity;
        throw new IllegalArgumentException("no entity " + id);
    }

    public Block getBlockAt(int x, int y, int z) { return new Block(this, x, y, z); }

    public Material getType(Block block) {
        return Material.valueOf(blocks.getOrDefault(block.key(), "AIR"));
    }

    public void setType(Block block, Material type) {
        if (type == Material.AIR) blocks.remove(block.key());
        else blocks.put(block.key(), type.name());
        chestInventories.remove(block.key());
        try (Writer writer = new FileWriter(blockFile)) {
            new Yaml().dump(blocks, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The live inventory of the chest at that block. */
    public Inventory getChestInventory(Block block) {
        return chestInventories.computeIfAbsent(block.key(), key -> new Inventory(new Chest(block), 27));
    }

    /**
     * Only records and prints the strike, where Bukkit's strikeLightning spawns a LightningStrike
     * entity and returns it.
     */
    public void strikeLightning(Location location) {
        lightning.add(location);
        Bukkit.getServer().print("lightning strikes at " + location);
    }

    /**
     * Only records a line of text, where Bukkit's dropItem spawns an Item entity in the world and
     * returns it.
     */
    public void dropItem(Location location, ItemStack item) {
        drops.add(item + " at " + location);
    }

    /** Creates the entity, fires CreatureSpawnEvent and adds it unless that was cancelled (then returns null). */
    public Entity spawnEntity(Location location, EntityType type) {
        LivingEntity entity = type == EntityType.ZOMBIE ? new CraftZombie(location) : new LivingEntity(type, location);
        CreatureSpawnEvent event = new CreatureSpawnEvent(entity);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return null;
        entities.add(entity);
        Bukkit.getServer().print("spawned " + entity);
        return entity;
    }
}
