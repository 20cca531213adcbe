/*
 * Forwards a long press on a wallpaper item to the adapter's current listener with the model
 * captured at bind time; returning false leaves the press unconsumed, so a click may also follow.
 */
package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.WallpaperModel;

public class WallpaperLongClickListener implements View.OnLongClickListener {
    public final WallpaperAdapter adapter;
    public final WallpaperModel wallpaper;

    public WallpaperLongClickListener(WallpaperAdapter adapter, WallpaperModel wallpaper) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
    }

    @Override
    public boolean onLongClick(View v) {
        WallpaperAdapter.getListener(adapter).onItemLongClick(v, wallpaper);
        return false;
    }
}
