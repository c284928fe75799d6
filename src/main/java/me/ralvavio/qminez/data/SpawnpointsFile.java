/*
 * Locates spawnpoints.yml in the plugin's data folder and loads it as YAML. The path is fixed when
 * the class loads, which needs the plugin instance.
 */
package me.ralvavio.qminez.data;

import java.io.File;
import java.io.IOException;

import me.ralvavio.qminez.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SpawnpointsFile {
   private static File dataFolder = Main.getInstance().getDataFolder();
   private static File spawnpointsFile;

   static {
      spawnpointsFile = new File(dataFolder, "spawnpoints.yml");
   }

   public static File getSpawnpointsFile() {
      return spawnpointsFile;
   }

   /**
    * If the data folder is missing, only the folder is created, and the file follows on a later
    * call.
    */
   public static void createFileIfMissing() {
      if (!dataFolder.exists()) {
         dataFolder.mkdirs();
      } else if (!spawnpointsFile.exists()) {
         try {
            spawnpointsFile.createNewFile();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

   }

   public static FileConfiguration loadConfig() {
      return YamlConfiguration.loadConfiguration(spawnpointsFile);
   }
}
