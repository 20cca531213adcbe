/*
 * Tries to set a bitmap as the device wallpaper from the loading screen. On success it saves the
 * wallpaper's preview path in preferences. On a false result or an exception it shows a failure
 * toast.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.util.AppPaths;
import app.util.PreferenceStore;
import app.util.AppUtils;

import com.valdario.launcher.activity.LoadActivity;

/**
 * Runs on the UI thread because it shows toasts. Every path ends with the same icon pack download,
 * so a failed wallpaper still lets loading continue.
 */
public class LoadScreenWallpaperTask implements Runnable {
    public final LoadImageCallback parent;
    public final Bitmap bitmap;

    public LoadScreenWallpaperTask (LoadImageCallback parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // All three branches end in the same setIconDownloadTask call, so a change to the download
        // step must be made in each of them.
        try {
            if (AppUtils.setWallpaperBitmap(parent.activity.getContext(), bitmap)) {
                // The preview path is stored only when the wallpaper was actually set.
                PreferenceStore.getInstance().setWallpaperPath(AppPaths.getPreviewPath(LoadActivity.getWallpaperResPath(parent.activity)));
                // The download uses the icon path read from the activity when this runs.
                LoadActivity.setIconDownloadTask(parent.activity, LoadActivity.callDownloadIcons(parent.activity, LoadActivity.getIconPath(parent.activity)));
            } else {
                Toast.makeText(parent.activity.getContext(), "Load Wallpaper failure", Toast.LENGTH_SHORT).show();
                LoadActivity.setIconDownloadTask(parent.activity, LoadActivity.callDownloadIcons(parent.activity, LoadActivity.getIconPath(parent.activity)));
            }
        } catch (Exception e) {
            // An exception while setting the wallpaper takes the same route as a false result.
            Toast.makeText(parent.activity.getContext(), "Load Wallpaper failure", Toast.LENGTH_SHORT).show();
            LoadActivity.setIconDownloadTask(parent.activity, LoadActivity.callDownloadIcons(parent.activity, LoadActivity.getIconPath(parent.activity)));
        }
    }
}
