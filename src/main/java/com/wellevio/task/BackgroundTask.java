/*
 * Base for work run on a new thread named after the task: subclasses implement doTask, and each
 * call to start creates another thread.
 */
package com.wellevio.task;

/**
 * Work run off the main thread, on a thread of its own named after the task.
 */
public abstract class BackgroundTask implements Runnable {
    private final String name;

    public BackgroundTask(String name) {
        this.name = name;
    }

    protected abstract void doTask();

    @Override
    public void run() {
        // Calling run directly executes doTask on the caller's thread; only start moves it to its
        // own thread.
        doTask();
    }

    public void start() {
        new Thread(this, name).start();
    }
}
