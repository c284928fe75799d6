/*
 * Holds every chat text the plugin sends as a public static String with & color codes, and syncs
 * these fields with messages.yml, using each field name as the YAML key. saveDefaults adds the
 * built-in text for any key the file lacks and then writes the file back. loadMessages copies
 * every key present in the file over its field, so edits made in the file win over the defaults.
 * EpidemyTask and ThirstTask read the fields directly, so a load takes effect for the next message
 * they send.
 */
package me.ralvavio.qminez.data;

import java.io.IOException;
import java.lang.reflect.Field;

import me.ralvavio.qminez.util.MiscUtils;

import org.bukkit.configuration.file.FileConfiguration;

public class Messages {
   public static String noPermissionMessage = "&cYou don't have permission to use this command!";
   public static String invalidArgumentsMessage = "&cInvalid arguments! Proper usage: &7";
   public static String spawnpointListMessage = "&2List of spawnpoints:";
   public static String spawnpointAddedMessage = "&2Successfully added spawnpoint at location: &7%location%";
   public static String spawnpointRemovedMessage = "&2Successfully removed spawnpoint at location: &7%location%";
   public static String commandListMessage = "&2Commands available in qMineZ:";
   public static String gameStartedMessage = "&2Woah, you're now in MineZ world! Good luck and Have fun!";
   public static String safeZoneMessage = "&2You're now in safe-zone, thanks for playing!";
   public static String noSpawnpointsMessage = "&cThere's no spawnpoints set!";
   public static String alreadyInMineZMessage = "&cYou're already in MineZ world! Leave the server or write /qminez leave to exit the MineZ!";
   public static String notInMineZMessage = "&cYou're not on MineZ world! Join by using /qminez spawn!";
   public static String thirstWarningMessage = "&3I'm getting thirsty...";
   public static String thirstStrongWarningMessage = "&3I'm really thirsty, come on, i must find some water...";
   public static String thirstDeathMessage = "&3I'm so thirsty... i'm dying...";
   public static String thirstCuredMessage = "&3Much better!";
   public static String bleedingMessage = "&4Fuck, I'm bleeding!";
   public static String bleedingCuredMessage = "&4Uhh, much better.";
   public static String notBleedingMessage = "&4I'm not bleeding, but forewarned is forearmed.";
   public static String chestTargetMessage = "&cTargeting block must be a chest!";
   public static String chestAddedMessage = "&2Successfully added a chest!";
   public static String chestAlreadySavedMessage = "&cThis chest is already saved!";
   public static String chestDestroyedMessage = "&2Successfully destroyed a treasure chest!";
   public static String sickMessage = "&aYou're sick, and there's no antybiotics left on the world. You must be strong to survive!";
   public static String exitCountdownMessage = "&9You'll exit the game in 10 seconds...";
   public static String exitMoveMessage = "&9You can't move if you're exiting, cancelling!";
   public static String alreadyExitingMessage = "&9You're already exiting!";

   // Writes every public field's default value under its field name, keeping values already set.
   public static void saveDefaults() {
      FileConfiguration messages = MessagesFile.loadConfig();
      // getFields lists the public fields, here all the static message strings, and each name
      // becomes a key, e.g. noPermissionMessage.
      Field[] fields = Messages.class.getFields();

      for(int index = 0; index < fields.length; ++index) {
         Field field = fields[index];
         // isSet is true only for keys present in the file, so text already edited there is never
         // replaced by a default.
         if (!messages.isSet(field.getName())) {
            try {
               // The field is static, so the argument passed to get is ignored and the built-in
               // value is what gets stored.
               messages.set(field.getName(), field.get(field.getName()));
            } catch (IllegalArgumentException e) {
               e.printStackTrace();
            } catch (IllegalAccessException e) {
               e.printStackTrace();
            }
         }
      }

      try {
         // The file is rewritten on every call, even when no key was missing.
         messages.save(MessagesFile.getMessagesFile());
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public static void loadMessages() {
      try {
         FileConfiguration messages = MessagesFile.loadConfig();
         Field[] fields = Messages.class.getFields();

         for(int index = 0; index < fields.length; ++index) {
            Field field = fields[index];
            // A key missing from the file leaves the field at its built-in text.
            if (messages.isSet(field.getName())) {
               if (MiscUtils.isListField(field)) {
                  // A field that MiscUtils reports as a list is read as a string list instead of a
                  // single value.
                  field.set(null, messages.getStringList(field.getName().replace("\\n", "\n")));
               } else {
                  // Any other value is assigned as text, so a number or true/false is shown as
                  // written.
                  field.set(null, String.valueOf(messages.get(field.getName())));
               }
            }
         }
      } catch (Exception e) {
         // One catch wraps the whole loop, so a failing field stops the load and every later field
         // keeps its current value.
         e.printStackTrace();
      }

   }
}
