/*
 * Network listener for the resource list activity. When the network is lost, it marks it
 * unavailable and turns off swipe refresh in every fragment. When the network returns, it turns
 * refresh back on and calls refreshPage. Every fragment is cast to SwipeLoadFragment; a failed
 * cast or any other exception is printed and ends that loop early.
 */
package app.callbacks;

import com.valdario.launcher.activity.ResListActivity;
import com.valdario.launcher.receivers.NetWorkReceiver;

import app.home.SwipeLoadFragment;

public class NetworkStateHandler implements NetWorkReceiver.NetworkListener {
    public final ResListActivity activity;

    public NetworkStateHandler(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDisconnected() {
        ResListActivity.setNetworkAvailable(activity, false);
        try {
            // Unlike onConnected, there is no null check here, so a null fragment list throws and
            // is caught below.
            for (int i = 0; i < ResListActivity.getFragments(activity).size(); i++) {
                ((SwipeLoadFragment) ResListActivity.getFragments(activity).get(i)).disableSwipeRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnected() {
        try {
            // If the activity already reports a network, the method returns before re-enabling
            // refresh or reloading. This handler never sets that flag back to true itself.
            if (ResListActivity.hasNetwork(activity)) {
                return;
            }
            if (ResListActivity.getFragments(activity) != null && ResListActivity.getFragments(activity).size() > 0) {
                for (int i = 0; i < ResListActivity.getFragments(activity).size(); i++) {
                    ((SwipeLoadFragment) ResListActivity.getFragments(activity).get(i)).enableRefresh();
                }
            }
            ResListActivity.refreshPage(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
