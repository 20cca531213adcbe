/*
 * Listens to the wallpaper list's scroll state for its fragment, driving the shared ImageLoader
 * singleton and the fragment's swipeLayout loading-more flag.
 */
package app.home;

import androidx.core.view.ViewCompat;

import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

public class WallpaperListScrollListener extends RecyclerView.OnScrollListener {

    public final WallpaperListFragment fragment;
    public WallpaperListScrollListener(WallpaperListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The loader is reset each time scrolling stops and released in every other scroll state.
        // Load-more stops when the check on the list returns false.
        if(newState == RecyclerView.SCROLL_STATE_IDLE)
        {
            // Direction 1 asks about scrolling down; false means the last row is fully shown, so
            // the list has reached its bottom.
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                fragment.swipeLayout.setLoadingMore(false);
            }
            ImageLoader.getInstance().reset();
        }else {
            ImageLoader.getInstance().release();
        }
    }
}
