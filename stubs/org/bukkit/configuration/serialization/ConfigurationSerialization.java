// Stand-in for Bukkit's ConfigurationSerialization: builds the object a map's "==" key names. The
// stand-in knows one kind, "ItemMeta", as ItemMeta.serialize writes it.
package org.bukkit.configuration.serialization;

import java.util.Map;

import org.bukkit.inventory.meta.ItemMeta;

public class ConfigurationSerialization {

    public static Object deserializeObject(Map<String, ?> args) {
        if (!"ItemMeta".equals(args.get("=="))) throw new IllegalArgumentException("unknown type " + args.get("=="));
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName((String) args.get("display-name"));
        return meta;
    }
}
