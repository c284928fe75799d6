// Stand-in for Bukkit's PlayerInventory: 36 slots, one of them held in the main hand, and the
// armor (boots, leggings, chestplate, helmet).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private ItemStack[] armor = new ItemStack[4];
    public int heldItemSlot;

    public PlayerInventory() { super(null, 36); }

    public ItemStack[] getArmorContents() { return armor.clone(); }
    public void setArmorContents(ItemStack[] armor) { this.armor = armor.clone(); }

    /** The held stack, or AIR when the slot is empty. */
    public ItemStack getItemInMainHand() {
        return contents[heldItemSlot] != null ? contents[heldItemSlot] : new ItemStack(Material.AIR);
    }
}
