package me.ralvavio.qminez.data;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import me.ralvavio.qminez.util.ItemStackSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Chest;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class Treasures {
   /**
    * The config is loaded once, and saveTreasures updates this same object. getTreasureContents
    * therefore sees the latest saved contents without rereading the file.
    */
   private static final FileConfiguration treasuresConfig = TreasuresFile.loadConfig();
   private static List treasures = Lists.newArrayList();

   // Parses "world x y z contents" and fills the chest at that location with the stored contents.
   public static Chest parseChest(String str) {
      String[] chestStringL = str.split(" ");
      // The block at that location must currently be a chest, or the cast throws.
      Chest chest = (Chest)(new Location(Bukkit.getWorld(chestStringL[0]), Integer.parseInt(chestStringL[1]), Integer.parseInt(chestStringL[2]), Integer.parseInt(chestStringL[3]))).getBlock().getState();
      // The fifth field is the Base64 contents. Splitting on spaces means world names must not
      // contain spaces.
      ItemStack[] items = ItemStackSerializer.fromBase64(chestStringL[4]);
      // A chest that kept its contents through a restart is emptied first, so the stored items
      // are not added on top of them.
      chest.getInventory().clear();

      for(int index = 0; index < items.length; ++index) {
         ItemStack item = items[index];
         if (item != null) {
            chest.getInventory().addItem(item);
         }
      }

      return chest;
   }

   public static ItemStack[] getTreasureContents(Location location) {
      String chestString = getSavedString(treasuresConfig.getStringList("treasures"), location, "");
      return ItemStackSerializer.fromBase64(chestString.split(" ")[4]);
   }

   // The last saved line for the location, or the given string when none is saved for it.
   private static String getSavedString(List savedStrings, Location location, String unsavedString) {
      String chestString = unsavedString;
      Iterator iterator = savedStrings.iterator();

      while(iterator.hasNext()) {
         String check = (String)iterator.next();
         // The prefix ends with a space, so "world 1 2 3 " cannot match "world 1 2 30 ...". If
         // several lines match, the last one wins.
         if (check.startsWith(formatLocationPrefix(location))) {
            chestString = check;
         }
      }

      return chestString;
   }

   public static List singleChestList(Chest c) {
      List saveLocations = Lists.newArrayList();
      saveLocations.add(formatChest(c));
      return saveLocations;
   }

   public static List getTreasureStrings() {
      List chests = Lists.newArrayList();
      List savedStrings = treasuresConfig.getStringList("treasures");
      Iterator iterator = treasures.iterator();

      while(iterator.hasNext()) {
         Chest c = (Chest)iterator.next();
         // A chest saved before keeps its saved line, so what players took from it is not
         // recorded; only a chest not saved yet is recorded with its contents now.
         chests.add(getSavedString(savedStrings, c.getLocation(), formatChest(c)));
      }

      return chests;
   }

   public static String formatChest(Chest chest) {
      // This serializes the chest's current inventory, the contents at that moment.
      return chest.getLocation().getWorld().getName() + " " + chest.getLocation().getBlockX() + " " + chest.getLocation().getBlockY() + " " + chest.getLocation().getBlockZ() + " " + ItemStackSerializer.toBase64(chest.getInventory().getContents());
   }

   public static String formatLocationPrefix(Location location) {
      return location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ() + " ";
   }

   public static List getTreasures() {
      return treasures;
   }

   public static void addTreasure(Chest chest) throws IOException {
      treasures.add(chest);
      saveTreasures();
   }

   public static void removeTreasure(Chest chest) throws IOException {
      treasures.remove(chest);
      saveTreasures();
   }

   @SneakyThrows
   public static void saveTreasures() {
      // The whole list is rebuilt from the in-memory chests on every add or remove; chests saved
      // before keep their saved contents.
      treasuresConfig.set("treasures", getTreasureStrings());
      treasuresConfig.save(TreasuresFile.getTreasuresFile());
   }

   public static void loadTreasures() {
      // Entries are appended, so calling this twice lists every chest twice.
      Iterator iterator = treasuresConfig.getStringList("treasures").iterator();

      while(iterator.hasNext()) {
         String chestString = (String)iterator.next();
         treasures.add(parseChest(chestString));
      }

   }
}
