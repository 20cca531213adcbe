/*
 * Shadows WallpaperManager so that the size passed to suggestDesiredDimensions is what the desired
 * minimum width and height answer afterwards. Both stay 0 until a suggestion is made, and each
 * suggestion replaces the last one. Every other call keeps ShadowWallpaperManager's behaviour.
 */
package start;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * For the host only: Android's wallpaper service keeps the size an app suggests and answers it as
 * the desired minimum; Robolectric 4.18.1's WallpaperManager answers 0, which no bitmap can be
 * scaled to. This keeps the suggestion, as the service does; the rest is Robolectric's.
 */
@Implements(WallpaperManager.class)
public class HostWallpaperManager extends ShadowWallpaperManager {
    private int width;
    private int height;

    @Implementation
    protected void suggestDesiredDimensions(int minimumWidth, int minimumHeight) {
        width = minimumWidth;
        height = minimumHeight;
    }

    @Implementation
    protected int getDesiredMinimumWidth() {
        return width;
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        return height;
    }
}
