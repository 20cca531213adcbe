/*
 * When run, makes the wallpaper detail activity's apply button visible and hides its ad page
 * layout, switching the screen from the ad page to the apply controls.
 */
package app.callbacks;

import android.view.View;

import com.valdario.launcher.activity.WallpaperDetailActivity;

public class ShowContentRunnable implements Runnable {

    public final WallpaperDetailActivity activity;

    public ShowContentRunnable(WallpaperDetailActivity wallpaperDetailActivity) {
        this.activity = wallpaperDetailActivity;
    }

    @Override
    public void run() {
        WallpaperDetailActivity.getApplyButton(this.activity).setVisibility(View.VISIBLE);
        WallpaperDetailActivity.getAdPageLayout(this.activity).setVisibility(View.GONE);
    }
}
