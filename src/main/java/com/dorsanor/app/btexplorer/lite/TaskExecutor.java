/*
 * Process-wide holder of a single executor.
 */
package com.dorsanor.app.btexplorer.lite;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the FTP tasks off the UI thread, one at a time, in the order they are queued.
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();

    /**
     * One worker thread, so FTP tasks never overlap on the shared client, and a slow task delays
     * every task queued after it. The thread is not shut down here.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
