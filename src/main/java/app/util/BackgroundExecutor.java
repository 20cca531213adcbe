/*
 * Static shortcut that hands a Runnable to the executor from ExecutorHolder and returns without
 * waiting for it to run.
 */
package app.util;

import app.executor.ExecutorHolder;

/**
 * Runs work on the shared background pool.
 */
public class BackgroundExecutor {

    public static void execute(Runnable runnable) {
        ExecutorHolder.getExecutor().execute(runnable);
    }
}
