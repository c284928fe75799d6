// Stand-in for Bukkit's PotionType: water and one brewed kind.
package org.bukkit.potion;

public enum PotionType {
    WATER, AWKWARD
}
