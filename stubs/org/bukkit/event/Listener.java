// Stand-in for Bukkit's Listener, which the plug-in's listeners implement.
package org.bukkit.event;

public interface Listener {
}
