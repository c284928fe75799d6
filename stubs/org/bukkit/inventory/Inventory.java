// Stand-in for Bukkit's Inventory: slots of item stacks, where like items stack up to 64.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final InventoryHolder holder;
    protected final ItemStack[] contents;

    public Inventory(InventoryHolder holder, int size) {
        this.holder = holder;
        contents = new ItemStack[size];
    }

    public InventoryHolder getHolder() { return holder; }
    public ItemStack[] getContents() { return contents.clone(); }
    public void clear() { java.util.Arrays.fill(contents, null); }

    /** Adds copies, first onto like stacks, then into empty slots; returns what did not fit by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int pass = 0; pass < 2; pass++)
                for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                    if (pass == 0 ? !items[i].isSimilar(contents[slot]) : contents[slot] != null) continue;
                    if (pass == 1) {
                        contents[slot] = items[i].clone();
                        contents[slot].setAmount(0);
                    }
                    // Every material stacks to 64 here, while Bukkit uses each material's own
                    // maximum stack size, such as 16 for ender pearls or 1 for tools.
                    int moved = Math.min(amount, 64 - contents[slot].getAmount());
                    contents[slot].setAmount(contents[slot].getAmount() + moved);
                    amount -= moved;
                }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }

    /** Takes each stack's amount from like stacks; returns what was not there by argument index. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                if (!items[i].isSimilar(contents[slot])) continue;
                int taken = Math.min(amount, contents[slot].getAmount());
                contents[slot].setAmount(contents[slot].getAmount() - taken);
                if (contents[slot].getAmount() == 0) contents[slot] = null;
                amount -= taken;
            }
            if (amount > 0) {
                ItemStack rest = items[i].clone();
                rest.setAmount(amount);
                left.put(i, rest);
            }
        }
        return left;
    }
}
