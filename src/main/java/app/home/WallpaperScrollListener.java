/*
 * Reacts to the wallpaper grid's scroll state. At rest it ends any load-more once the bottom is
 * reached and calls reset on the shared ImageLoader; while dragging or settling it calls release.
 */
package app.home;

import androidx.core.view.ViewCompat;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

public class WallpaperScrollListener extends RecyclerView.OnScrollListener {
    public final WallpaperTypeFragment host;

    public WallpaperScrollListener(WallpaperTypeFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Direction 1 asks about scrolling down, so false means the grid is at its bottom.
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                host.swipeLayout.setLoadingMore(false);
            }
            ImageLoader.getInstance().reset();
        } else {
            ImageLoader.getInstance().release();
        }
    }
}
