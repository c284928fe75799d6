/*
 * Small shared helpers: '&' color-code translation for strings, lists and player messages, a
 * random chance roll, date formatting, a check for List-typed fields, and parsing of "<amount>
 * <name>" text into item stacks. parseItemStack matches names first against Material constants and
 * then against three custom names.
 */
package me.ralvavio.qminez.util;

import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MiscUtils {

    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());

    public static List translateColorsInList(List list) {
        List translated = Lists.newArrayList();
        for (Object text : list)
            translated.add(translateColors((String) text));
        return translated;
    }

    public static String translateColors(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static boolean isListField(Field field) {
        return List.class.isAssignableFrom(field.getType());
    }

    public static void sendColoredMessage(Player player, String msg) {
        player.sendMessage(translateColors(msg));
    }

    public static boolean chance(double chance) {
        // Math.random returns a value in [0, 1), so the result is true with probability chance:
        // 0.6 gives true on about 60 percent of calls, 1 or more always gives true, and 0 or less
        // never does.
        double d = Math.random();
        if (d < chance) {
            return true;
        }
        return false;
    }

    public static String formatDate(long timestamp) {
        return dateFormat.format(new Date(timestamp));
    }

    // Parses "<amount> <item name>", e.g. "3 bandage"
    public static ItemStack parseItemStack(String fullWord) {
        String word = fullWord;
        // Input without a space is one item of that name. A non-numeric amount makes parseInt
        // throw.
        Integer amount = word.indexOf(' ') == -1 ? null : Integer.parseInt(word.substring(0, word.indexOf(' ')));
        // With no space, indexOf is -1 and substring(0) keeps the whole text, and word is reset
        // below anyway.
        word = word.substring(word.indexOf(' ') + 1);
        if (amount == null) {
            word = fullWord;
            amount = 1;
        }

        // Tracing "2 golden apple": amount is 2, word is "golden apple" and the name becomes
        // "GOLDEN_APPLE". Plain "golden apple" makes parseInt("golden") throw, so names with
        // several words need a leading amount.
        String itemNameInput = word.toUpperCase();
        itemNameInput = itemNameInput.replace(" ", "_");
        Material elementMaterial = Material.getMaterial(itemNameInput);
        if (elementMaterial == null) {
            ItemStack item;
            // The input was upper-cased above, so these checks match any case, and the enchanted
            // apple is a golden apple with data value 1.
            if (itemNameInput.equalsIgnoreCase("enchanted_golden_apple")) {
                item = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
            } else if (itemNameInput.equalsIgnoreCase("bandage")) {
                ItemStack bandage = new ItemStack(Material.PAPER, 1);
                ItemMeta bandageMeta = bandage.getItemMeta();
                bandageMeta.setDisplayName(MiscUtils.translateColors(ConfigKey.GENERAL_BANDAGE_NAME.getValue().toString()));
                bandage.setItemMeta(bandageMeta);
                item = bandage;
            } else if (itemNameInput.equalsIgnoreCase("radio")) {
                ItemStack radio = new ItemStack(Material.GREEN_RECORD, 1);
                ItemMeta radioMeta = radio.getItemMeta();
                radioMeta.setDisplayName(MiscUtils.translateColors(ConfigKey.GENERAL_RADIO_NAME.getValue().toString()));
                radio.setItemMeta(radioMeta);
                item = radio;
            } else {
                // Unknown names return a single air stack and ignore the amount.
                return new ItemStack(Material.AIR);
            }
            item.setAmount(amount);

            return item;
        }
        ItemStack item = new ItemStack(elementMaterial);
        item.setAmount(amount);

        return item;
    }
}
