// Stand-in for Bukkit's PluginManager: registers a listener's @EventHandler methods and calls
// each with every event of its parameter's type.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[]{listener, method});
    }

    /** A handler's exception is logged and the next handler still runs. */
    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                Bukkit.getServer().print("[SEVERE] Could not pass " + event.getClass().getSimpleName() + " to "
                        + handler[0].getClass().getSimpleName() + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        if (event.isCancelled()) Bukkit.getServer().print("(" + event.getClass().getSimpleName() + " cancelled)");
    }
}
