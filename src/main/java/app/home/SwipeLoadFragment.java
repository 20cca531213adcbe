/*
 * Fragment base that holds a SwipeToLoadLayout and a flag saying whether a swipe refresh may
 * start. onRefresh clears the flag, and enableRefresh or setRefreshable sets it again. The flag is
 * volatile, so a change made on one thread is seen by others. disableSwipeRefresh turns off the
 * layout's own refresh when a layout is present, and LoadListener lets a host receive load-more
 * and pull-refresh calls.
 */
package app.home;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import lib.base.BaseFragment;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

public class SwipeLoadFragment extends BaseFragment implements OnRefreshListener {

    public SwipeToLoadLayout swipeLayout;
    public LoadListener loadListener;
    public int currentIndex = -1;
    public boolean loadingMore = false;
    public volatile boolean refreshable = true;

    public void setRefreshable(boolean swipeRefreshEnabled) {
        refreshable = swipeRefreshEnabled;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    public void enableRefresh() {
        setRefreshable(true);
    }

    public void disableSwipeRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        refreshable = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setLoadListener(LoadListener listener) {
        loadListener = listener;
    }

    public interface LoadListener {
        void onLoadMore();
        void onPullRefresh();
    }
}
