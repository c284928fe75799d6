// Stand-in for Bukkit's LivingEntity: health (0 to the max health, 20 unless set; reaching 0 is
// death), potion effects, equipment and a custom name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private double health = 20;
    private double maxHealth = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final EntityEquipment equipment = new EntityEquipment();
    private String customName;
    private boolean customNameVisible;
    private boolean canPickupItems;
    /** Set by the server when this entity dies. */
    public Player killer;

    public LivingEntity(EntityType type, Location location) { super(type, location); }

    public double getHealth() { return health; }

    public double getMaxHealth() { return maxHealth; }
    public void setMaxHealth(double maxHealth) { this.maxHealth = maxHealth; }

    public void setHealth(double health) {
        // Health here may start above the max, because setMaxHealth does not lower it, whereas
        // Bukkit clamps the current health to a new, lower maximum.
        if (health < 0 || health > maxHealth) throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", was " + health);
        boolean dies = health == 0 && this.health > 0;
        this.health = health;
        if (dies) Bukkit.getServer().die(this, null);
    }

    /**
     * The amount comes straight off health here, with no damage event and no armor reduction, both
     * of which Bukkit applies.
     */
    public void damage(double amount) { setHealth(Math.max(0, health - amount)); }

    public void addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); }
    public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
    public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
    public EntityEquipment getEquipment() { return equipment; }
    public void setCanPickupItems(boolean canPickupItems) { this.canPickupItems = canPickupItems; }
    public boolean getCanPickupItems() { return canPickupItems; }
    public void setCustomName(String customName) { this.customName = customName; }
    public String getCustomName() { return customName; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public Player getKiller() { return killer; }
}
