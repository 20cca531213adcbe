/*
 * Broadcast receiver tied to the theme list screen. It logs the received action and reloads the
 * themes through the activity for every intent it gets, whatever the action.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valdario.launcher.activity.ThemeListActivity;

public class ThemeListReceiver extends BroadcastReceiver {
    public final ThemeListActivity activity;

    public ThemeListReceiver(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ThemeList:", intent.getAction());
        activity.refreshTheme();
    }
}
