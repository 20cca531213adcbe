/*
 * Broadcast receiver that, on each once-a-minute time tick, refreshes the home activity's clock
 * and then the desktop's current page if there is one. Other actions are ignored.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valdario.launcher.activity.HomeActivity;

import app.util.Logger;

public class TimeTickReceiver extends BroadcastReceiver {
    public final HomeActivity activity;

    public TimeTickReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
            Logger.info("HomeActivity time change!");
            activity.refreshClock();
            // The current page can be null, so the clock refresh comes first and does not depend
            // on it.
            if (activity.getDesktop().getCurrentPage() != null) {
                activity.getDesktop().getCurrentPage().refresh();
            }
        }
    }
}
