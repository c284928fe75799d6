// Stand-in for Bukkit's BlockState: a block seen at one moment. Two states of one block are equal.
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {
    protected final Block block;

    public BlockState(Block block) { this.block = block; }

    public Location getLocation() { return block.getLocation(); }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockState && ((BlockState) other).block.getWorld() == block.getWorld()
                && ((BlockState) other).block.key().equals(block.key());
    }

    @Override
    public int hashCode() { return block.key().hashCode(); }
}
