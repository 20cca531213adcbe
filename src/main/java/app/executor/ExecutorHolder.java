/*
 * Created once under a class lock: two core threads, then up to 128 queued tasks, then up to four
 * threads; a task arriving with four busy and the queue full is rejected. Threads above two stop
 * after 30 idle seconds.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.ToastRejectionHandler;

/**
 * The shared background pool for app loading, start-up work and event reports. A task the pool
 * cannot take is refused with a toast.
 */
public class ExecutorHolder {

    public static ThreadPoolExecutor executor;

    public static synchronized Executor getExecutor() {
        if (executor == null) {
            executor = new ThreadPoolExecutor(2, 4, 30L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(128), new ToastRejectionHandler());
        }
        return executor;
    }
}
