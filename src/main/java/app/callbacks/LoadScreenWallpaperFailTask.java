/*
 * Runnable that works on the activity of the LoadImageCallback it holds: run shows a short failure
 * toast and stores the icon download task started for that activity's icon path.
 */
package app.callbacks;

import android.widget.Toast;

import com.valdario.launcher.activity.LoadActivity;

/**
 * Failure path of the loading screen. It shows a toast and then continues with the icon pack
 * download, so startup goes on.
 */
public class LoadScreenWallpaperFailTask implements Runnable {
    public final LoadImageCallback parent;

    public LoadScreenWallpaperFailTask (LoadImageCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Must run on a thread with a Looper, as Toast.makeText requires one.
        Toast.makeText(parent.activity.getContext(), "Load Wallpaper failure", Toast.LENGTH_SHORT).show();
        LoadActivity.setIconDownloadTask(parent.activity, LoadActivity.callDownloadIcons(parent.activity, LoadActivity.getIconPath(parent.activity)));
    }
}
