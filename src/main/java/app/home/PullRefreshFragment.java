/*
 * Base for fragments with a pull-to-refresh layout. It holds the SwipeToLoadLayout that subclasses
 * assign, a pendingRefresh flag and a hasError flag that response callbacks write, plus an
 * optional RefreshCallback that is told when a load starts and finishes. pendingRefresh starts
 * true, is cleared by onRefresh and is set again by resetRefreshFlag.
 */
package app.home;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import lib.base.BaseFragment;

public class PullRefreshFragment extends BaseFragment implements OnRefreshListener {
    public SwipeToLoadLayout swipeLayout;
    /**
     * Declared volatile so that a read on any thread sees the latest write.
     */
    public volatile boolean pendingRefresh = true;
    public boolean hasError = false;

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }

    public boolean isPendingRefresh() {
        return pendingRefresh;
    }

    public void resetRefreshFlag() {
        setPendingRefresh(true);

    }

    public void disableRefresh() {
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
        pendingRefresh = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public RefreshCallback refreshCallback;

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * In AppListFragment, onLoadStarted runs before the request is sent, and onLoadFinished runs
     * from the response callback.
     */
    public interface RefreshCallback {
        void onLoadStarted();

        void onLoadFinished();
    }

}
