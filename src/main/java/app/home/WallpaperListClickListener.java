/*
 * Adapter listener for the wallpaper grid: a tap hands the chosen wallpaper to the hosting
 * activity's openWallpaper, and a long press has no effect.
 */
package app.home;

import android.view.View;

import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.model.WallpaperModel;

import app.iconlist.adapter.WallpaperAdapter;

public class WallpaperListClickListener implements WallpaperAdapter.WallpaperListener{

    public final WallpaperListFragment fragment;
    public WallpaperListClickListener(WallpaperListFragment fragment){
      this.fragment=fragment;
    }
    /**
     * The host activity must be a ThemeListActivity, or the cast throws ClassCastException. When
     * the fragment is detached, getActivity returns null.
     */
    @Override
    public void onItemClick(View view, WallpaperModel wallpaper) {
            ((ThemeListActivity) fragment.getActivity()).openWallpaper(wallpaper);
    }

    /**
     * Empty, so a long press neither opens nor selects a wallpaper.
     */
    @Override
    public void onItemLongClick(View view, WallpaperModel wallpaper) {

    }
}
