/*
 * Hands the loading screen's wallpaper result to the UI thread. A loaded bitmap goes to
 * LoadScreenWallpaperTask and a cleared load goes to LoadScreenWallpaperFailTask, both run through
 * runOnUiThread.
 */
package app.callbacks;

import android.graphics.Bitmap;

import app.listener.BitmapListener;

import com.valdario.launcher.activity.LoadActivity;

public class LoadImageCallback implements BitmapListener {
    public final LoadActivity activity;

    public LoadImageCallback (LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        activity.runOnUiThread(new LoadScreenWallpaperTask(this, bitmap));
    }

    @Override
    public void onClear() {
        activity.runOnUiThread(new LoadScreenWallpaperFailTask(this));
    }
}
