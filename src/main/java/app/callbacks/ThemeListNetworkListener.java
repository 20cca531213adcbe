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
        // Every fragment must be a PullRefreshFragment. A failed cast is caught and printed, and
        // the remaining fragments are skipped.
        ThemeListActivity.setNetworkAvailable(activity, false);
        try {
            for (int i = 0; i < ThemeListActivity.getFragments(activity).size(); i++) {
                ((PullRefreshFragment) ThemeListActivity.getFragments(activity).get(i)).disableRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        try {
            // Returns early when the network is already marked available, so repeated connect
            // events do not refresh again.
            if (ThemeListActivity.isNetworkAvailable(activity)) {
                return;
            }
            if (ThemeListActivity.getFragments(activity) != null && ThemeListActivity.getFragments(activity).size() > 0) {
                for (int i = 0; i < ThemeListActivity.getFragments(activity).size(); i++) {
                    ((PullRefreshFragment) ThemeListActivity.getFragments(activity).get(i)).resetRefreshFlag();
                }
            }
            // This refresh runs even when the fragment list is null or empty.
            ThemeListActivity.refreshActivityFragment(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
