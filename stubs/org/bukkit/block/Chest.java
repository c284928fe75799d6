// Stand-in for Bukkit's Chest: a chest block's state, holding the block's live inventory.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class Chest extends BlockState implements InventoryHolder {
    public Chest(Block block) { super(block); }

    public Inventory getInventory() { return block.getWorld().getChestInventory(block); }
}
