/*
 * When the bitmap load is cleared, closes the loading dialog on the UI thread, shows a short
 * failure toast and finishes the wallpaper activity with its animation.
 */
package app.callbacks;

import android.widget.Toast;

public class WallpaperLoadFailureTask implements Runnable {
    public final WallpaperLoadCallback listener;

    public WallpaperLoadFailureTask(WallpaperLoadCallback callback) {
        listener = callback;
    }

    @Override
    public void run() {
        listener.activity.dismissLoadingDialog();
        Toast.makeText(listener.activity.getContext(), "Load Wallpaper Failure", Toast.LENGTH_SHORT).show();
        listener.activity.finishWithAnimation();
    }
}
