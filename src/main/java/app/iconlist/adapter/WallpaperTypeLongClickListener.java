/*
 * Forwards a long press on a category row to the adapter's current listener; returning false
 * leaves the press unconsumed, so a click may also follow on release.
 */
package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.WallpaperType;

public class WallpaperTypeLongClickListener implements View.OnLongClickListener {
    public final WallpaperTypeAdapter adapter;
    public final WallpaperType type;

    public WallpaperTypeLongClickListener(WallpaperTypeAdapter adapter, WallpaperType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        WallpaperTypeAdapter.getListener(adapter).onItemLongClick(v, type);
        return false;
    }
}
