package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.WallpaperModel;

public class WallpaperLongClickListener implements View.OnLongClickListener {
    public final WallpaperAdapter fragmentClz;
    public final WallpaperModel listClz;

    public WallpaperLongClickListener(WallpaperAdapter fragmentClz, WallpaperModel listClz) {
        this.fragmentClz = fragmentClz;
        this.listClz = listClz;
    }

    /**
     * Passes on the long press with the model bound at creation. Returning false leaves the event
     * unconsumed, so a click can still follow.
     */
    @Override
    public boolean onLongClick(View v) {
        WallpaperAdapter.getListener(fragmentClz).onItemLongClick(v, listClz);
        return false;
    }
}
