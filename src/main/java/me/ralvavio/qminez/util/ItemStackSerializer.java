/*
 * Converts an ItemStack array to Base64 text and back, using Java object serialization over
 * Bukkit's map form of each item. Item meta is stored as a nested map under the "meta" key and
 * rebuilt separately when reading. Null slots become empty maps, so slot positions survive a round
 * trip. Failures print a stack trace and return a fallback instead of throwing.
 */
package me.ralvavio.qminez.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackSerializer {
    public static String toBase64(ItemStack[] items) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(toSerializableMaps(items));
            objectOutputStream.flush();

            return DatatypeConverter.printBase64Binary(outputStream.toByteArray());
        } catch (Exception exception) {
            exception.printStackTrace();

            // An empty string signals that serialization failed.
            return "";
        }
    }

    public static ItemStack[] fromBase64(String base64) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(DatatypeConverter.parseBase64Binary(base64));
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);

            // Any payload that is not a map array fails this cast and falls into the catch below.
            return fromSerializableMaps((Map<String, Object>[]) objectInputStream.readObject());
        } catch (Exception exception) {
            exception.printStackTrace();

            // Failure yields a single air item rather than an empty array, so the caller gets one
            // slot back whatever the original length was.
            return new ItemStack[]{new ItemStack(Material.AIR)};
        }
    }

    private static Map<String, Object>[] toSerializableMaps(ItemStack[] items) {
        Map[] serializedItems = new Map[items.length];
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            if (item == null)
                serializedItems[i] = new HashMap<>();
            else {
                serializedItems[i] = item.serialize();
                if (item.hasItemMeta()) {
                    ItemMeta meta = item.getItemMeta();
                    // Meta is stored as a plain map under "meta", and fromSerializableMaps removes
                    // it before ItemStack.deserialize and rebuilds it on its own.
                    serializedItems[i].put("meta", meta.serialize());
                }
            }
        }
        return serializedItems;
    }

    private static ItemStack[] fromSerializableMaps(Map[] serializedItems) {
        ItemStack[] items = new ItemStack[serializedItems.length];

        for (int i = 0; i < items.length; i++) {
            Map serializedItem = serializedItems[i];
            // An empty map marks a null slot written by toSerializableMaps.
            if (serializedItem.size() == 0)
                items[i] = null;
            else
                try {
                    if (serializedItem.containsKey("meta")) {
                        // remove takes the meta out of the item map before ItemStack.deserialize
                        // sees it, and the copy is what receives the type marker.
                        Map serializedMeta = new HashMap((Map) serializedItem.remove("meta"));
                        // Type marker so ConfigurationSerialization knows what to build
                        serializedMeta.put("==", "ItemMeta");
                        ItemStack item = ItemStack.deserialize(serializedItem);
                        ItemMeta meta = (ItemMeta) ConfigurationSerialization.deserializeObject(serializedMeta);
                        item.setItemMeta(meta);
                        items[i] = item;
                    } else {
                        items[i] = ItemStack.deserialize(serializedItem);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // A failing slot is left null while the other slots still load.
                    items[i] = null;
                }
        }
        return items;
    }
}
