/*
 * Holds no state, and its only method, getCropHints, always returns null.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * For the host only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class,
 * which the SDK 35 framework jar lacks, so WallpaperManager can't load without it. It is never
 * used at SDK 35.
 */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return null;
    }
}
