package me.ralvavio.qminez.listener;

import org.bukkit.event.Listener;

/**
 * Registered by Main; it has no event handlers yet.
 */
public class ChestListener implements Listener {

}
