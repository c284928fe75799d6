// Stand-in for Bukkit's Entity: an id, a type and a location.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final int id = Bukkit.getServer().nextEntityId();
    private final EntityType type;
    private Location location;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public int getEntityId() { return id; }
    public EntityType getType() { return type; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }

    /**
     * Fires no event and returns nothing, where Bukkit's teleport returns a boolean and fires
     * PlayerTeleportEvent for players.
     */
    public void teleport(Location location) {
        this.location = location;
        Bukkit.getServer().print(this + " teleported to " + location);
    }

    /** The other entities of this world within the box of these half-extents around this one. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().getEntities()) {
            Location at = other.getLocation();
            if (other != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) nearby.add(other);
        }
        return nearby;
    }

    @Override
    public String toString() { return type.name().toLowerCase() + " #" + id; }
}
