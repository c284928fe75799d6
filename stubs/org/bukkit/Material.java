// Stand-in for Bukkit's Material: the materials the plug-in and its config.yml name, and STONE.
package org.bukkit;

public enum Material {
    AIR, STONE, CHEST, PAPER, GREEN_RECORD, GOLDEN_APPLE, POTION,
    WOOD_SWORD, STONE_SWORD, GOLD_SWORD, IRON_SWORD, DIAMOND_SWORD,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS;

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values())
            if (material.name().equals(name)) return material;
        return null;
    }
}
