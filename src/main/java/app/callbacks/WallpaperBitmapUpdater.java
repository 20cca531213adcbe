/*
 * Runs on the UI thread after a wallpaper bitmap loads. It closes the loading dialog, stores the
 * bitmap on the activity, shows it in the wallpaper view and reveals the apply button.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

import com.valdario.launcher.activity.StaticWallpaperActivity;

public class WallpaperBitmapUpdater implements Runnable {
    public final WallpaperLoadCallback listener;
    public final Bitmap bitmap;

    public WallpaperBitmapUpdater(WallpaperLoadCallback callback, Bitmap loadedBitmap) {
        listener = callback;
        bitmap = loadedBitmap;
    }

    @Override
    public void run() {
        listener.activity.dismissLoadingDialog();
        StaticWallpaperActivity.setWallpaperBitmap(listener.activity, bitmap);
        StaticWallpaperActivity.getWallpaperView(listener.activity).setImageBitmap(bitmap);
        // The apply button appears only once there is a bitmap to apply.
        StaticWallpaperActivity.getApplyButton(listener.activity).setVisibility(View.VISIBLE);
    }
}
