/*
 * Keeps the category screen's swipe refresh in step with connectivity. A disconnect clears the
 * activity's availability flag and disables swipe refresh on every page fragment. A reconnect
 * re-enables refresh on each page and reloads the first page.
 */
package app.callbacks;

import app.home.SwipeLoadFragment;

import com.valdario.launcher.activity.WallPaperCategoryActivity;
import com.valdario.launcher.receivers.NetWorkReceiver;

public class CategoryNetworkListener implements NetWorkReceiver.NetworkListener{
    public final WallPaperCategoryActivity activity;

    public CategoryNetworkListener(WallPaperCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisconnected() {
        activity.networkAvailable = false;
        try {
            // Each entry in mFragments is cast to SwipeLoadFragment. A null list or a page of
            // another type throws, and the catch below only logs it.
            for (int i = 0; i < activity.mFragments.size(); i++) {
                ((SwipeLoadFragment) activity.mFragments.get(i)).disableSwipeRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        try {
            // Returns early while the flag still says available, so only a reconnect after a
            // disconnect re-enables and reloads the pages.
            if (activity.networkAvailable) {
                return;
            }
            if (activity.mFragments != null && activity.mFragments.size() > 0) {
                for (int i = 0; i < activity.mFragments.size(); i++) {
                    ((SwipeLoadFragment) activity.mFragments.get(i)).enableRefresh();
                }
            }
            activity.refreshFirstFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
