/*
 * Shows the path being scanned on the scan fragment, then refreshes the activity's views. When no
 * scan fragment exists, nothing happens at all.
 */
package app.cleaner;

import com.valdario.launcher.clean.junkclean.JunkCleanActivity;

public class ScanItemRunnable implements Runnable {

    public final JunkCleanActivity activity;
    public final String path;

    public ScanItemRunnable(JunkCleanActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        JunkScanFragment scanner = JunkCleanActivity.getScanner(activity);
        if (scanner != null) {
            scanner.setPath(path);
            JunkCleanActivity.updateViews(activity);
        }
    }
}
