package com.bumptech.glide.manager;

/**
 * Runs a task and then marks it done: d turns true and every thread waiting on this object is
 * woken (MainThreadExecutor.runAndWait waits on it until d is set).
 */
public final class NotifyingTask implements Runnable {
    private final Runnable task;
    public boolean d;

    public NotifyingTask(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            synchronized (this) {
                d = true;
                notifyAll();
            }
        }
    }
}
