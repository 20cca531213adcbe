/*
 * When run, dismisses the wallpaper detail activity's loading dialog if it exists and is showing,
 * and otherwise does nothing. ProgressDialogRunnable creates and shows the same dialog.
 */
package app.callbacks;

import com.valdario.launcher.activity.WallpaperDetailActivity;

public class DismissDialogRunnable implements Runnable {
    public final WallpaperDetailActivity activity;

    public DismissDialogRunnable(WallpaperDetailActivity wallpaperDetailActivity) {
        this.activity = wallpaperDetailActivity;
    }

    @Override
    public void run() {
        if (WallpaperDetailActivity.getLoadingDialog(this.activity) != null
                && WallpaperDetailActivity.getLoadingDialog(this.activity).isShowing()) {
            WallpaperDetailActivity.getLoadingDialog(this.activity).dismiss();
        }
    }
}
