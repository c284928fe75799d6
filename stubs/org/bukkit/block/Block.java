// Stand-in for Bukkit's Block: a position in a world whose type the world keeps.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * A concrete class here, whereas Bukkit's Block is an interface.
 */
public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public String key() { return x + " " + y + " " + z; }
    public World getWorld() { return world; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return world.getType(this); }
    public void setType(Material type) { world.setType(this, type); }

    public BlockState getState() {
        return getType() == Material.CHEST ? new Chest(this) : new BlockState(this);
    }
}
