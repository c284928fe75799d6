// Stand-in for Bukkit's scheduler: time moves only when the console ticks it (20 ticks a second).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long now;
    private int lastId;

    /**
     * The plugin argument is ignored in every scheduling method here, so tasks are not cancelled
     * when the plug-in is disabled, as Bukkit does.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        return schedule(task, delay, period).getTaskId();
    }

    public BukkitTask runTask(JavaPlugin plugin, Runnable task) {
        return schedule(task, 0, 0);
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        return schedule(task, delay, 0);
    }

    private BukkitTask schedule(Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(++lastId, task, now + delay, period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** Runs, tick by tick, every task that falls due; a task's exception is logged. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            now++;
            for (BukkitTask task : new ArrayList<>(tasks)) {
                if (task.next > now || !tasks.contains(task)) continue;
                if (task.period > 0) task.next = now + task.period;
                else tasks.remove(task);
                try {
                    task.task.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().print("[WARNING] Task #" + task.getTaskId() + " threw " + e);
                }
            }
        }
    }
}
