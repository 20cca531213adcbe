/*
 * Keeps LuckyBoxActivity's adShowRequested flag in step with the interstitial's state through
 * static accessors.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.valdario.launcher.activity.LuckyBoxActivity;

import app.util.Logger;

/**
 * Interstitial listener of the lucky box. A loaded ad may be shown by showRewardResult; once it
 * closes the next ad is loaded and the result panel is shown.
 */
public class LuckyBoxAdListener extends AdListener {
    public final LuckyBoxActivity activity;

    public LuckyBoxAdListener(LuckyBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LuckyBoxActivity.setAdShowRequested(activity, true);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A failed load is only logged, and the flag keeps its last value.
        Logger.debug("luckybox inter ad load failed: " + errorCode);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        // The flag is cleared before the reload starts, so only the next onAdLoaded makes it true
        // again.
        LuckyBoxActivity.setAdShowRequested(activity, false);
        LuckyBoxActivity.callInitInterstitialAd(activity);
        LuckyBoxActivity.callShowRewardResult(activity, false);
    }
}
