package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.WallpaperType;

public class WallpaperTypeClickListener implements View.OnClickListener {
    public final WallpaperTypeAdapter fragmentClz;
    public final WallpaperType listClz;

    public WallpaperTypeClickListener(WallpaperTypeAdapter fragmentClz, WallpaperType listClz) {
        this.fragmentClz = fragmentClz;
        this.listClz = listClz;
    }

    /**
     * Passes on the click with the type bound at creation. The adapter's listener is read at click
     * time.
     */
    @Override
    public void onClick(View v) {
        WallpaperTypeAdapter.getListener(fragmentClz).onItemClick(v, listClz);
    }
}
