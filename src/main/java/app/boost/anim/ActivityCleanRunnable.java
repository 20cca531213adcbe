/*
 * Starts a clean through BoostCleanActivity's presenter for the handler's activity, passing true;
 * CleanHandler runs it through BackgroundExecutor.
 */
package app.boost.anim;

import com.valdario.launcher.clean.boostclean.BoostCleanActivity;

public class ActivityCleanRunnable implements Runnable {

    public final CleanHandler handler;

    public ActivityCleanRunnable(CleanHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        BoostCleanActivity.getPresenter(handler.activity).startClean(handler.activity, true);
    }
}
