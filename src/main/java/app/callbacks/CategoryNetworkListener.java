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
        // Every fragment must be a SwipeLoadFragment. A failed cast is caught and printed, and the
        // remaining fragments are skipped.
        WallPaperCategoryActivity.setNetworkAvailable(activity, false);
        try {
            for (int i = 0; i < WallPaperCategoryActivity.getFragments(activity).size(); i++) {
                ((SwipeLoadFragment) WallPaperCategoryActivity.getFragments(activity).get(i)).disableSwipeRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        try {
            // When the network is already marked available, nothing has changed, so repeated
            // connect events cause no extra reload.
            if (WallPaperCategoryActivity.isNetworkAvailable(activity)) {
                return;
            }
            if (WallPaperCategoryActivity.getFragments(activity) != null && WallPaperCategoryActivity.getFragments(activity).size() > 0) {
                for (int i = 0; i < WallPaperCategoryActivity.getFragments(activity).size(); i++) {
                    ((SwipeLoadFragment) WallPaperCategoryActivity.getFragments(activity).get(i)).enableRefresh();
                }
            }
            // This reload runs even when the fragment list is null or empty.
            WallPaperCategoryActivity.refreshActivityFragment(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
