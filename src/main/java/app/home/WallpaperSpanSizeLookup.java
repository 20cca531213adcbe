/*
 * Sets each wallpaper grid cell's width. Ad items span two columns, and every other item,
 * including a null one, spans one, so with a span count of 2 an ad fills a whole row.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valdario.launcher.model.ResMode;

public class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final WallpaperTypeFragment host;

    public WallpaperSpanSizeLookup(WallpaperTypeFragment host) {
        this.host = host;
    }

    @Override
    public int getSpanSize(int position) {
        ResMode resModeBean = (ResMode) WallpaperTypeFragment.getAdapter(host).getItem(position);
        if (resModeBean != null && resModeBean.isad) {
            return 2;
        }
        return 1;
    }
}
