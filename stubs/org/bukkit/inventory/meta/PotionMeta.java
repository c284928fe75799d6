// Stand-in for Bukkit's PotionMeta: a potion's base data, which for a plain potion is water.
package org.bukkit.inventory.meta;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {
    public PotionData getBasePotionData() { return new PotionData(PotionType.WATER); }
}
