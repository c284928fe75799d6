/*
 * Keeps the spawn locations in a static in-memory list and mirrors it to the spawnpoints key of
 * spawnpoints.yml as lines of the form world x y z. loadSpawnpoints parses the saved lines into
 * the list. addSpawnpoint and removeSpawnpoint change the list and then rewrite the whole key
 * through saveSpawnpoints. The configuration is read once, when the class loads, and is reused for
 * every save.
 */
package me.ralvavio.qminez.data;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class Spawnpoints {
   private static final FileConfiguration spawnpointsConfig = SpawnpointsFile.loadConfig();
   private static List spawnpoints = Lists.newArrayList();

   // Parses "world x y z".
   public static Location parseLocation(String str) {
      String[] strL = str.split(" ");
      // Coordinates must be whole numbers or parseInt throws; e.g. "world 10 64 -5" becomes block
      // 10, 64, -5 in the world named world.
      return new Location(Bukkit.getWorld(strL[0]), Integer.parseInt(strL[1]), Integer.parseInt(strL[2]), Integer.parseInt(strL[3]));
   }

   public static List singleLocationList(Location l) {
      List locations = Lists.newArrayList();
      locations.add(formatLocation(l));
      return locations;
   }

   public static List getSpawnpointStrings() {
      List locations = Lists.newArrayList();
      Iterator iterator = spawnpoints.iterator();

      while(iterator.hasNext()) {
         Location l = (Location)iterator.next();
         locations.add(formatLocation(l));
      }

      return locations;
   }

   public static String formatLocation(Location location) {
      // Block coordinates round down, so x 10.7 is saved as 10 and -0.5 as -1.
      return location.getWorld().getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
   }

   public static List getSpawnpoints() {
      return spawnpoints;
   }

   public static void addSpawnpoint(Location l) throws IOException {
      spawnpoints.add(l);
      saveSpawnpoints();
   }

   public static void removeSpawnpoint(int location) throws IOException {
      // Removes by list index, not by location.
      spawnpoints.remove(location);
      saveSpawnpoints();
   }

   @SneakyThrows
   public static void saveSpawnpoints() {
      spawnpointsConfig.set("spawnpoints", getSpawnpointStrings());
      spawnpointsConfig.save(SpawnpointsFile.getSpawnpointsFile());
   }

   public static void loadSpawnpoints() {
      // Lines are appended, so a second call lists each spawnpoint twice.
      Iterator iterator = spawnpointsConfig.getStringList("spawnpoints").iterator();

      while(iterator.hasNext()) {
         String str = (String)iterator.next();
         spawnpoints.add(parseLocation(str));
      }

   }
}
