/*
 * A runnable that, when run, resets the activity's total junk size to zero through the activity's
 * static setter.
 */
package app.cleaner;

import com.valdario.launcher.clean.junkclean.JunkCleanActivity;

public class ClearTotalRunnable implements Runnable {

    public final JunkCleanActivity activity;

    public ClearTotalRunnable(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JunkCleanActivity.setTotalSize(activity, 0L);
    }
}
