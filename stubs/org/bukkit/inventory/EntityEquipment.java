// Stand-in for Bukkit's EntityEquipment: what a creature holds and wears, and the chance that
// each armor piece drops (boots, leggings, chestplate, helmet).
package org.bukkit.inventory;

import java.util.Arrays;

public class EntityEquipment {
    private ItemStack itemInMainHand;
    private ItemStack[] armor = new ItemStack[4];
    private final float[] dropChances = {0.085f, 0.085f, 0.085f, 0.085f};

    public ItemStack getItemInMainHand() { return itemInMainHand; }
    public void setItemInMainHand(ItemStack item) { itemInMainHand = item; }
    public ItemStack[] getArmorContents() { return armor.clone(); }
    public void setArmorContents(ItemStack[] armor) { this.armor = armor.clone(); }
    public void setBootsDropChance(float chance) { dropChances[0] = chance; }
    public void setLeggingsDropChance(float chance) { dropChances[1] = chance; }
    public void setChestplateDropChance(float chance) { dropChances[2] = chance; }
    public void setHelmetDropChance(float chance) { dropChances[3] = chance; }

    @Override
    public String toString() {
        return "hand " + itemInMainHand + ", armor " + Arrays.toString(armor) + ", drop chances " + Arrays.toString(dropChances);
    }
}
