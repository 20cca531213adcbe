/*
 * Counts the splash screen down, reposting itself on the activity handler every 1000 ms. Each run
 * lowers the count while it is above 1. If the inter ad flag is set, the activity finishes at
 * once; otherwise the skip text is updated. Once the count reaches 1, it either shows the loaded
 * opening interstitial or fetches the token and navigates.
 */
package app.callbacks;

import com.valdario.launcher.activity.SplashActivity;

import app.util.Logger;

public class SplashCountdown implements Runnable {
    public final SplashActivity activity;

    public SplashCountdown(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        // For example, a count of 3 becomes 2 and the runnable reposts; the next run makes it 1
        // and takes the final branch. A count already at 1 stays at 1.
        if (SplashActivity.getCountdownTime(activity) > 1) {
            SplashActivity.decrementCountdownTime(activity);
        }

        Logger.debug("go to Home countDownRunnable - > " + SplashActivity.getCountdownTime(activity));
        if (activity.interAdLoaded) {
            activity.finish();
        } else {
            SplashActivity.invokeUpdateSkipText(activity);
            if (SplashActivity.getCountdownTime(activity) == 1) {
                // The ad shows only if no navigation is pending, no token was requested and the
                // interstitial has loaded. Setting pendingNav then leaves navigation to
                // SplashAdListener.onAdClosed.
                if (!activity.pendingNav && !SplashActivity.isTokenRequested(activity) && SplashActivity.getOpenInterstitial(activity) != null && SplashActivity.getOpenInterstitial(activity).isLoaded()) {
                    SplashActivity.getOpenInterstitial(activity).show();
                    activity.pendingNav = true;
                } else {
                    Logger.info("splash countdown time is over , go to Home");
                    SplashActivity.invokeFetchTokenAndNavigate(activity);
                }
            } else {
                activity.mHandler.postDelayed(this, 1000L);
            }
        }

    }
}
