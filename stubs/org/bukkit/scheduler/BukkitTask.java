// Stand-in for Bukkit's BukkitTask: a scheduled task, its next tick and its period (0: once).
package org.bukkit.scheduler;

public class BukkitTask {
    private final int id;
    final Runnable task;
    long next;
    final long period;

    BukkitTask(int id, Runnable task, long next, long period) {
        this.id = id;
        this.task = task;
        this.next = next;
        this.period = period;
    }

    public int getTaskId() { return id; }
}
