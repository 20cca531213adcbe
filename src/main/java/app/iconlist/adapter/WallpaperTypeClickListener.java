/*
 * Forwards a tap on a category row to the adapter's current listener with the WallpaperType
 * captured when the row was bound.
 */
package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.WallpaperType;

public class WallpaperTypeClickListener implements View.OnClickListener {
    public final WallpaperTypeAdapter adapter;
    public final WallpaperType type;

    public WallpaperTypeClickListener(WallpaperTypeAdapter adapter, WallpaperType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        WallpaperTypeAdapter.getListener(adapter).onItemClick(v, type);
    }
}
