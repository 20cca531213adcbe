/*
 * Opens the detail screen for a tapped wallpaper on the notify page. The position indexes
 * fragment.wallpapers, which NotifyCallback keeps in step with the URL list. A Wallpaper_Click
 * event is logged with the wallpaper's package name. Then type 0 opens the static wallpaper screen
 * and any other type opens the wallpaper detail screen. Each screen gets the model as a parcelable
 * under wallpapermodel.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;

import com.valdario.launcher.model.WallpaperModel;

import app.tracking.EventDispatcher;

public class WallpaperItemClickListener implements NotifyFragment.ItemClickListener {

    public final NotifyFragment fragment;

    public WallpaperItemClickListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int position) {
        WallpaperModel wallpaperModel = fragment.wallpapers.get(position);
        if (wallpaperModel != null) {
            EventDispatcher.dispatch("L_Notification", "Wallpaper_Click", wallpaperModel.pkgName, 0);
            if (wallpaperModel.wallpaperType == 0) {
                Intent intent = new Intent(fragment.activity, com.valdario.launcher.activity.StaticWallpaperActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpapermodel", wallpaperModel);
                intent.putExtras(bundle);
                fragment.activity.startActivity(intent);
            } else {
                Intent intent = new Intent(fragment.activity, com.valdario.launcher.activity.WallpaperDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("wallpapermodel", wallpaperModel);
                intent.putExtras(bundle);
                fragment.activity.startActivity(intent);
            }
        }
    }
}
