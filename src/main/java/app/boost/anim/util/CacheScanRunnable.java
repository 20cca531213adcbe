package app.boost.anim.util;

import android.content.Context;

public class CacheScanRunnable implements Runnable {
    public final CleanPresenter scanner;
    public final Context context;

    public CacheScanRunnable(CleanPresenter scanner, Context context) {
        this.scanner = scanner;
        this.context = context;
    }

    @Override
    public void run() {
        // Runs the cache scan with the captured context on whichever thread executes this.
        CleanPresenter.scanCaches(scanner, context);
    }
}
