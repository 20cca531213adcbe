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
        // The count never drops below 1 here. Starting from 3, the run ends on its second call
        // after one 1000 ms repost.
        if (SplashActivity.getCountdownSeconds(activity) > 1) {
            SplashActivity.decrementCountdown(activity);
        }

        Logger.debug("go to Home countDownRunnable - > " + SplashActivity.getCountdownSeconds(activity));
        if (SplashActivity.isInterAdLoaded(activity)) {
            activity.finish();
        } else {
            SplashActivity.callUpdateSkipText(activity);
            if (SplashActivity.getCountdownSeconds(activity) == 1) {
                // pendingNavigation limits the ad branch to one attempt; otherwise the home
                // navigation runs.
                if (!activity.pendingNavigation && !SplashActivity.isFetchStarted(activity) && SplashActivity.getInterstitialAd(activity) != null && SplashActivity.getInterstitialAd(activity).isLoaded()) {
                    SplashActivity.getInterstitialAd(activity).show();
                    activity.pendingNavigation = true;
                } else {
                    Logger.info("splash countdown time is over , go to Home");
                    SplashActivity.callFetchTokenAndNavigate(activity);
                }
            } else {
                activity.mHandler.postDelayed(this, 1000L);
            }
        }

    }
}
