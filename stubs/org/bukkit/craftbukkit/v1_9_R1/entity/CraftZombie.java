// Stand-in for the server's own zombie class: every zombie of the stand-in world is one.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.Zombie;

public class CraftZombie extends Zombie {
    public CraftZombie(Location location) { super(location); }
}
