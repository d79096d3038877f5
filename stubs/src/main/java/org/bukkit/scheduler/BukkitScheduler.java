/* Stand-in for the Bukkit API of a Minecraft server (not the real API): only what the plug-in calls. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

/** Delayed tasks for the server's main thread, 20 ticks a second. */
public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private int lastId;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(System.currentTimeMillis() + delay * 50, task));
        return ++lastId;
    }

    /** Called by the server: runs each task, and those they schedule, once its delay has passed. */
    public void runPending() throws InterruptedException {
        while (!tasks.isEmpty()) {
            Task next = tasks.get(0);
            for (Task task : tasks) {
                if (task.due < next.due) next = task;
            }
            tasks.remove(next);
            long wait = next.due - System.currentTimeMillis();
            if (wait > 0) Thread.sleep(wait);
            try {
                next.runnable.run();
            } catch (RuntimeException e) {
                Logger.getLogger("Server").log(Level.SEVERE, "A scheduled task failed", e);
            }
        }
    }

    private static class Task {
        private final long due;
        private final Runnable runnable;

        private Task(long due, Runnable runnable) {
            this.due = due;
            this.runnable = runnable;
        }
    }
}
