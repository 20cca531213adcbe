/*
 * Runnable that checks whether this app is the default launcher, at most once per
 * TimeUtil.dayMillis since the last prompt. It reports the result with a device record and opens
 * the set-launcher prompt when the app is not the default.
 */
package app.launcher.dialog;

import android.os.Build;

import app.tracking.EventDispatcher;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.Logger;
import app.util.TimeUtil;

public class DefaultCheckTask implements Runnable {

    public final LauncherDialogHelper helper;

    public DefaultCheckTask(LauncherDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        long timeInterval = TimeUtil.dayMillis;
        long now = System.currentTimeMillis();
        // showLauncherDialog writes this timestamp, so the throttle counts from the last time the
        // prompt was shown.
        long interval = now - PreferenceStore.getInstance().getPopSetLauncherTimestamp();
        if (interval < timeInterval) {
            Logger.debug("set launcher dialog interval = " + interval);
        } else {
            String launcherName = AppUtils.getDefaultLauncherPackage(LauncherDialogHelper.getActivity(helper).getContext());
            // The record has the form manufacturer:model:sdk:launcherPackage. The event value is 0
            // when this app is not the default launcher and 1 when it is.
            String record = Build.MANUFACTURER + ":" + Build.MODEL + ":" + Build.VERSION.SDK_INT + ":" + launcherName;
            String currentAppName = AppUtils.getProcessName(LauncherDialogHelper.getActivity(helper));
            boolean isDefaultLauncher = currentAppName.equals(launcherName);
            if (!isDefaultLauncher) {
                EventDispatcher.dispatch("L_DeskTop", "Check_Default", record, 0L);
                helper.showLauncherDialog();
            } else {
                EventDispatcher.dispatch("L_DeskTop", "Check_Default", record, 1L);
                Logger.info(" Current Launcher is " + launcherName);
            }
        }
    }
}
