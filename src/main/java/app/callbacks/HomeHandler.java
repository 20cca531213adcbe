/*
 * Handles main-thread messages for the home screen by their what code: boost results, banner
 * rotation, a version check, a reset of a pending index, the emoji popup and a rate-limited mark
 * popup. Codes 1 and 19 post themselves again with a delay each time they run, so once started
 * they repeat until removed from the queue. Any other code is ignored.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.Logger;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.widget.PopMark;

public class HomeHandler extends Handler {
    public final HomeActivity activity;

    public HomeHandler(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        long value;
        switch (message.what) {
            // Boost result: the cleaned size goes to the left clean page when the boost was
            // started there, else to a result popup
            case 18:
                // obj must be a Long. Any other type throws ClassCastException, and null throws
                // NullPointerException on unboxing.
                value = (Long) message.obj;
                if (HomeActivity.isDimmedPopup(activity)) {
                    HomeActivity.leftPanelOf(activity).getCleanFragment().showBoostResult(value);
                } else {
                    // The count is raised before it is read, so the first result reads 1 and the
                    // second reads 2.
                    HomeActivity.incrementClickCount(activity);
                    String launcherPackage = AppUtils.getDefaultLauncherPackage(activity);
                    String processName = AppUtils.getProcessName(activity);

                    // Only the first result, and only while this isn't the default launcher, offers
                    // to set it as default; every other result shows the ad popup.
                    if (!processName.equals(launcherPackage)) {
                        if (HomeActivity.clickCountOf(activity) == 1) {
                            HomeActivity.openBoostResult(activity, value);
                        } else {
                            HomeActivity.openAdResult(activity, value);
                        }
                    } else {
                        HomeActivity.openAdResult(activity, value);
                    }
                }
                break;
            case 17:
                // Dropped, not retried, while the banner is closed.
                if (!HomeActivity.isBannerOpen(activity)) {
                    return;
                }

                HomeActivity.bannerOf(activity).showNextBanner();
                break;
            // Periodic version check
            case 1:
                HomeActivity.requestVersionCheck(activity);

                Logger.info("version check");
                // Rescheduling here is what makes the check periodic; removing it leaves a single
                // check.
                HomeActivity.handlerOf(activity).sendEmptyMessageDelayed(1, HomeActivity.getInitialDelay());
                break;
            case 19:
                // Each run sets the pending index back to 0 and queues the next run after the page
                // delay.
                HomeActivity.setPendingIndex(activity, 0);
                HomeActivity.handlerOf(activity).sendEmptyMessageDelayed(19, HomeActivity.getPageDelay());
                break;

            case 32:
                Logger.info("show emoji pop");
                HomeActivity.openEmojiPopup(activity);
                break;
            case 16:
                // With the mark setting off, nothing happens. When it is on, the popup shows only
                // if more than the short delay has passed since the last show, and only a shown
                // popup updates the stored time. For example, with a short delay of 5000 ms, a
                // message 3000 ms after the last show is dropped, and the next one at 6000 ms
                // shows.
                long now = System.currentTimeMillis();

                if (PreferenceStore.getInstance().isShowMark()) {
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
