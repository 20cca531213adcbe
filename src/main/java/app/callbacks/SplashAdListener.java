/*
 * Listens to the splash interstitial ad. Closing the ad sends the splash activity on to fetch its
 * token and navigate, while load, failure and open are only logged. A failed load doesn't navigate
 * here; SplashCountdown navigates when no loaded ad is available.
 */
package app.callbacks;

import app.util.Logger;
import com.google.android.gms.ads.AdListener;
import com.valdario.launcher.activity.SplashActivity;

public class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.info("splash close ad, go to Home");
        SplashActivity.invokeFetchTokenAndNavigate(activity);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        Logger.debug("splash inter ad load failed ！");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    /**
     * Loading doesn't show the ad; SplashCountdown shows it when its count reaches 1.
     */
    @Override
    public void onAdLoaded() {
        Logger.debug("splash inter ad loaded！");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.debug(" splash inter ad open ！");
    }
}
