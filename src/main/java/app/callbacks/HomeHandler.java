package app.callbacks;

import android.os.Handler;
import android.os.Message;

import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.Logger;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.widget.PopMark;

/**
 * The no-argument Handler constructor binds to the creating thread's Looper, which must exist.
 */
public class HomeHandler extends Handler {
    public final HomeActivity activity;

    public HomeHandler(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        long value;
        switch (message.what) {
            // Load the desktop icons
            case 18:
                // obj must be a non-null Long or this line throws.
                value = (Long) message.obj;
                if (HomeActivity.isRefreshPending(activity)) {
                    HomeActivity.getLoader(activity).getTask().execute(value);
                } else {
                    HomeActivity.resetIconState(activity);
                    String launcherPackage = AppUtils.getDefaultLauncherPackage(activity);
                    String processName = AppUtils.getProcessName(activity);

                    // Mode 1 uses loadIcons only when this process isn't the default launcher;
                    // every other case uses loadIconsForMode.
                    if (!processName.equals(launcherPackage)) {
                        if (HomeActivity.getDisplayMode(activity) == 1) {
                            HomeActivity.loadIcons(activity, value);
                        } else {
                            HomeActivity.loadIconsForMode(activity, value);
                        }
                    } else {
                        HomeActivity.loadIconsForMode(activity, value);
                    }
                }
                break;
            case 17:
                // Dropped, not retried, until the desk is ready.
                if (!HomeActivity.isBannerOpen(activity)) {
                    return;
                }

                HomeActivity.getIconRefresher(activity).refresh();
                break;
            // Periodic version check
            case 1:
                HomeActivity.requestVersionCheck(activity);

                Logger.info("version check");
                // Re-sends itself, so one initial message keeps it repeating; sending another
                // starts a parallel loop.
                HomeActivity.handlerOf(activity).sendEmptyMessageDelayed(1, HomeActivity.getInitialDelay());
                break;
            case 19:
                HomeActivity.setPendingIndex(activity, 0);
                // This one reschedules itself too.
                HomeActivity.handlerOf(activity).sendEmptyMessageDelayed(19, HomeActivity.getPageDelay());
                break;

            case 32:
                Logger.info("show emoji pop");
                HomeActivity.openEmojiPopup(activity);
                break;
            case 16:
                long now = System.currentTimeMillis();

                if (PreferenceStore.getInstance().isShowMark()) {
                    // Shows at most once per pop interval, and never while the mark setting is
                    // off.
                    if (now - HomeActivity.lastRefreshTimeOf(activity) > HomeActivity.getShortDelay()) {
                        PopMark pop = new PopMark(activity);
                        pop.showPopWindow(activity.getLauncherView());
                        HomeActivity.setLastRefreshTime(activity, now);
                    } else {
                        return;
                    }
                }
        }

    }
}
