// Stand-in for Bukkit's DoubleChest: the type only; the stand-in world has no double chests.
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
}
