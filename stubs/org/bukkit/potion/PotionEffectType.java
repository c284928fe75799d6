// Stand-in for Bukkit's PotionEffectType: the effects the plug-in gives.
package org.bukkit.potion;

public enum PotionEffectType {
    CONFUSION, BLINDNESS, HUNGER, SLOW, WEAKNESS, POISON, REGENERATION, SPEED, INCREASE_DAMAGE, GLOWING
}
