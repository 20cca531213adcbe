package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.WallpaperType;

public class WallpaperTypeLongClickListener implements View.OnLongClickListener {
    public final WallpaperTypeAdapter fragmentClz;
    public final WallpaperType listClz;

    public WallpaperTypeLongClickListener(WallpaperTypeAdapter fragmentClz, WallpaperType listClz) {
        this.fragmentClz = fragmentClz;
        this.listClz = listClz;
    }

    /**
     * Passes on the long press. Returning false leaves the event unconsumed, so a click can still
     * follow on release.
     */
    @Override
    public boolean onLongClick(View v) {
        WallpaperTypeAdapter.getListener(fragmentClz).onItemLongClick(v, listClz);
        return false;
    }
}
