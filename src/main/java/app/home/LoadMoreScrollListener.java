/*
 * Scroll listener for an IconFragment list: it calls ImageLoader reset when scrolling stops and
 * release while it moves, and ends the load-more indicator once an idle list is at its bottom.
 */
package app.home;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final IconFragment fragment;

    public LoadMoreScrollListener(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // Direction 1 checks downward, so this is false only at the bottom.
            if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                fragment.swipeLayout.setLoadingMore(false);
            }

            ImageLoader.getInstance().reset();
        } else {
            ImageLoader.getInstance().release();
        }
    }
}
