/*
 * Handles tasks that a ThreadPoolExecutor refuses. The task is dropped, and a short toast with the
 * thread_pool_exception string is shown on the thread that called execute, using the application
 * instance as the context.
 */
package app.util;

import android.widget.Toast;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class ToastRejectionHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        Toast.makeText(AppObject.getInstance(), R.string.thread_pool_exception, Toast.LENGTH_SHORT).show();
    }

}
