// Stand-in (stubs/) for the Bukkit API: tasks counted in ticks. Sync tasks run on the tick they
// are due (a delay of 0 means the next tick); async tasks run at once on their own thread.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private static class Task {
        final int id;
        final Runnable runnable;
        final long period;
        long due;

        Task(int id, Runnable runnable, long due, long period) {
            this.id = id;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private final List<Thread> asyncTasks = new ArrayList<>();
    private int lastId;
    private long currentTick;

    public synchronized int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(++lastId, task, currentTick + Math.max(1, delay), Math.max(1, period)));
        return lastId;
    }

    public synchronized int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(++lastId, task, currentTick + Math.max(1, delay), 0));
        return lastId;
    }

    public synchronized void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
        Thread thread = new Thread(task);
        asyncTasks.add(thread);
        thread.start();
    }

    public synchronized boolean isQueued(int id) {
        return tasks.stream().anyMatch(task -> task.id == id);
    }

    public synchronized void cancelTask(int id) {
        tasks.removeIf(task -> task.id == id);
    }

    /** Waits until every async task started so far has ended. */
    public void awaitAsyncTasks() throws InterruptedException {
        List<Thread> threads;
        synchronized (this) {
            threads = new ArrayList<>(asyncTasks);
            asyncTasks.clear();
        }
        for (Thread thread : threads)
            thread.join();
    }

    /** Runs the sync tasks due on the next tick. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task task : tasks)
                if (task.due <= currentTick)
                    due.add(task);
            for (Task task : due)
                task.due += task.period;
            tasks.removeIf(task -> task.period == 0 && task.due <= currentTick);
        }
        for (Task task : due)
            try {
                task.runnable.run();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
    }
}
