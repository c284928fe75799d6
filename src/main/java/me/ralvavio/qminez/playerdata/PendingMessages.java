/*
 * Holds at most one pending Ailment per player in a shared map; setMessage replaces any earlier
 * entry and clearMessage drops it.
 */
package me.ralvavio.qminez.playerdata;

import com.google.common.collect.Maps;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class PendingMessages {

   private static HashMap messages = Maps.newHashMap();

   public static HashMap getMessages() { return messages; }

   public static void setMessage(Player player, Ailment ailment) {
      messages.put(player, ailment);
   }

   public static void clearMessage(Player player) {
      messages.remove(player);
   }

}
