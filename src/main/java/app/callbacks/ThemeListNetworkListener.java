/*
 * Ties the theme list pages' pull refresh to connectivity. A disconnect clears the activity's
 * availability flag and disables refresh on every page. A reconnect after that resets each page's
 * refresh flag and reloads only the current page.
 */
package app.callbacks;

import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.receivers.NetWorkReceiver;

import app.home.PullRefreshFragment;

public class ThemeListNetworkListener implements NetWorkReceiver.NetworkListener {
    public final ThemeListActivity activity;

    public ThemeListNetworkListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisconnected() {
        activity.networkAvailable = false;
        try {
            // Each page is cast to PullRefreshFragment. A null list or another page type throws,
            // and the catch only logs it.
            for (int i = 0; i < activity.mFragments.size(); i++) {
                ((PullRefreshFragment) activity.mFragments.get(i)).disableRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        try {
            // Returns early unless a disconnect has cleared the flag, so repeated connect events
            // do not reload the page.
            if (activity.networkAvailable) {
                return;
            }
            if (activity.mFragments != null && activity.mFragments.size() > 0) {
                for (int i = 0; i < activity.mFragments.size(); i++) {
                    ((PullRefreshFragment) activity.mFragments.get(i)).resetRefreshFlag();
                }
            }
            activity.refreshCurrentFragment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
