// Stand-in for Bukkit's EntityType: players, zombies and one other creature.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON
}
