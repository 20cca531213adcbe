/*
 * Self-reposting runnable that drives the wallpaper detail progress display through the activity's
 * counter and handler.
 */
package app.callbacks;

import com.valdario.launcher.activity.WallpaperDetailActivity;

public class ProgressTicker implements Runnable {
    public final WallpaperDetailActivity activity;

    public ProgressTicker(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    // Advances the progress by one step every 20 ms until it reaches 100.
    @Override
    public void run() {
        if (WallpaperDetailActivity.getProgressCount(activity) < 100) {
            WallpaperDetailActivity.incrementProgressCount(activity);
            WallpaperDetailActivity.callUpdateProgress(activity, WallpaperDetailActivity.getProgressCount(activity));
            // The delay is counted from this tick, so ticks are spaced at least 20 ms apart.
            WallpaperDetailActivity.getHandler(activity).postDelayed(this, 20L);
        } else {
            // At 100 or above, it reports exactly 100 and posts nothing, which ends the loop.
            WallpaperDetailActivity.callUpdateProgress(activity, 100);
        }
    }
}
