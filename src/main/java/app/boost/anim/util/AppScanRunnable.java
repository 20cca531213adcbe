/*
 * Pairs a CleanPresenter with a Context so the running-app scan can be handed to an executor or
 * handler; the result arrives through the presenter's callback, not from run.
 */
package app.boost.anim.util;

import android.content.Context;

public class AppScanRunnable implements Runnable {
    public final CleanPresenter scanner;
    public final Context context;

    public AppScanRunnable(CleanPresenter scanner, Context context) {
        this.scanner = scanner;
        this.context = context;
    }

    @Override
    public void run() {
        // Runs the running-app scan with the captured context on whichever thread executes this.
        CleanPresenter.scanRunningApps(scanner, context);
    }
}
