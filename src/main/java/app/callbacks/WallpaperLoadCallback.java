/*
 * Receives results from the wallpaper bitmap loader and hands each one to a task run through
 * runOnUiThread. A loaded bitmap goes to WallpaperBitmapUpdater and a clear goes to
 * WallpaperLoadFailureTask.
 */
package app.callbacks;

import android.graphics.Bitmap;

import app.listener.BitmapListener;
import com.valdario.launcher.activity.StaticWallpaperActivity;

public class WallpaperLoadCallback implements BitmapListener {
    public final StaticWallpaperActivity activity;

    public WallpaperLoadCallback(StaticWallpaperActivity wallpaperActivity) {
        activity = wallpaperActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        activity.runOnUiThread(new WallpaperBitmapUpdater(this, bitmap));
    }

    @Override
    public void onClear() {
        activity.runOnUiThread(new WallpaperLoadFailureTask(this));
    }
}
