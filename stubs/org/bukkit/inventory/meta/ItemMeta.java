// Stand-in for Bukkit's ItemMeta: an item's display name.
package org.bukkit.inventory.meta;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps, compares and serializes only the display name; Bukkit's ItemMeta also holds lore and
 * enchantments.
 */
public class ItemMeta implements Cloneable {
    private String displayName;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new HashMap<>();
        if (displayName != null) map.put("display-name", displayName);
        return map;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Objects.equals(displayName, ((ItemMeta) other).displayName);
    }

    @Override
    public int hashCode() { return Objects.hashCode(displayName); }
}
