/*
 * Shows one toast with the stored text and duration over the wallpaper detail activity on each
 * run, in the same way as BaseToastRunnable.
 */
package app.callbacks;

import android.widget.Toast;

import com.valdario.launcher.activity.WallpaperDetailActivity;

public class WallpaperToastRunnable implements Runnable {
    public final WallpaperDetailActivity activity;
    public final int duration;
    public final CharSequence text;

    public WallpaperToastRunnable(WallpaperDetailActivity activity, CharSequence text, int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.text, this.duration).show();
    }
}
