/*
 * scanRunningApps fills apps and tells the callback whether anything was found. startClean scans
 * when needed, kills the listed apps and reports through the callback. The apps list is shared
 * between the two calls, so an earlier scan is reused unless rescan is set.
 */
package app.boost.anim.util;

import android.content.Context;

import app.boost.anim.CleanCallback;
import app.cleaner.JunkUtils;
import app.launcher.common.cleaner.model.AppCleanItem;
import app.launcher.common.cleaner.model.JunkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory boost: lists the running user apps, kills their background processes and reports the
 * memory they held. Runs on the caller's (background) thread.
 */
public class CleanPresenter {
    public CleanCallback callback;
    /**
     * Starts empty, so the first startClean always scans.
     */
    public List<JunkItem> apps = new ArrayList<JunkItem>();

    public CleanPresenter(CleanCallback callback) {
        this.callback = callback;
    }

    public static void scanRunningApps(CleanPresenter presenter, Context context) {
        presenter.apps = JunkUtils.getRunningApps(context);
        presenter.callback.onScanDone(!presenter.apps.isEmpty());
    }

    /**
     * With nothing to kill the phone is already at its best: onCleanFinished(true). Otherwise
     * onMemoryCleaned gets the memory of the processes killed.
     */
    public void startClean(Context context, boolean rescan) {
        if (rescan || apps.isEmpty()) {
            scanRunningApps(this, context);
        }
        List<String> killed = JunkUtils.killBackgroundApps(context, apps);
        if (killed.isEmpty()) {
            callback.onCleanFinished(true);
            return;
        }
        long freed = 0;
        for (JunkItem item : apps) {
            // Each entry must be an AppCleanItem. With A (size 100) and B (size 50) listed and
            // only A's package killed, freed ends at 100.
            if (killed.contains(((AppCleanItem) item).getAppInfo().packageName)) {
                freed += item.size;
            }
        }
        callback.onStatus("killed " + killed);
        callback.onMemoryCleaned(freed);
    }
}
