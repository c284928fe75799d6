// Stand-in for Bukkit's Player: XP level and bar, operator status, messages (printed by the
// console with colour codes stripped), and the block the player aims at.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
    private int level;
    private float exp;
    public int totalExperience;
    public boolean op;
    public boolean online = true;
    /** What getTargetBlock returns; null aims at the player's own block. */
    public Block aim;

    public Player(String name, Location location) { super(name, location); }

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public float getExp() { return exp; }
    public void setExp(float exp) { this.exp = exp; }
    public boolean isOnline() { return online; }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + getName() + "] " + message.replaceAll("\u00A7.", ""));
    }

    /** An operator has every permission; anyone else those whose plugin.yml default is true. */
    public boolean hasPermission(String permission) {
        return op || "true".equals(String.valueOf(Bukkit.getServer().permissions.get(permission)));
    }

    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return aim != null ? aim : getLocation().getBlock();
    }
}
