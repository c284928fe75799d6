// Stand-in for Bukkit's ItemStack: a material, an amount, a damage value and an optional meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private final short damage;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public boolean hasItemMeta() { return meta != null; }

    /** A copy of this stack's meta, or a new one for its material. */
    public ItemMeta getItemMeta() {
        // AIR also gets a new ItemMeta here, while Bukkit gives null for air.
        return meta != null ? meta.clone() : type == Material.POTION ? new PotionMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) { this.meta = meta == null ? null : meta.clone(); }

    /**
     * The meta is never written here, so a display name is lost through serialize and deserialize,
     * while Bukkit writes it under "meta"; the amount is also written when it is 1, which Bukkit
     * leaves out.
     */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type.name());
        map.put("amount", amount);
        if (damage != 0) map.put("damage", damage);
        return map;
    }

    public static ItemStack deserialize(Map<String, Object> map) {
        Object damage = map.getOrDefault("damage", (short) 0);
        return new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.getOrDefault("amount", 1), ((Number) damage).shortValue());
    }

    /** Equal but for the amount. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && damage == other.damage && Objects.equals(meta, other.meta);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
    }

    @Override
    public int hashCode() { return Objects.hash(type, amount, damage, meta); }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.setItemMeta(meta);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return amount + " " + type + (damage != 0 ? ":" + damage : "") + (meta != null && meta.getDisplayName() != null ? " \"" + meta.getDisplayName().replaceAll("\u00A7.", "") + "\"" : "");
    }
}
