/*
 * On an icon-change broadcast, logs the chosen icon series and a start time, clears the app-wide
 * cached bitmap and puts up the desktop loading message. It then empties the app manager's cache
 * and passes the same intent to the app manager as a package event.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import app.setup.AppEnvironment;
import app.util.PreferenceStore;
import app.util.Logger;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

public class HomeIconChangeReceiver extends BroadcastReceiver {
    public final HomeActivity activity;

    public HomeIconChangeReceiver(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("icon change : " + PreferenceStore.getInstance().getIconSeries());

        // The cached bitmap and the loaded app icons are both emptied before the image loader
        // handles the intent; the loading message shows first.
        AppObject.setCachedBitmap((Bitmap) null);

        Logger.info("icon loading start time:" + System.currentTimeMillis());

        // HomeAppUpdateListener calls dismissLoadingDialog after rebuilding the desktop and dock,
        // which is where this loading state ends.
        activity.showLoadingMessage(activity.getString(R.string.loading_desktop));
        // The cache is cleared before the event is handled, so the handling can't reuse icons
        // cached for the old series.
        AppEnvironment.getAppManager().clearCache();
        AppEnvironment.getAppManager().onPackageEvent(context, intent);
    }
}
