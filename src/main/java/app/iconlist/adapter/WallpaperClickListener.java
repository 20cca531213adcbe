/*
 * Forwards a tap on a wallpaper row to the adapter's item listener, together with that row's
 * WallpaperModel.
 */
package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.WallpaperModel;

public class WallpaperClickListener implements View.OnClickListener {

    public final WallpaperAdapter owner;
    public final WallpaperModel wallpaper;

    public WallpaperClickListener(WallpaperAdapter owner, WallpaperModel wallpaper) {
        this.owner = owner;
        this.wallpaper = wallpaper;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so it must be set by then.
        WallpaperAdapter.getListener(owner).onItemClick(view, wallpaper);
    }
}
