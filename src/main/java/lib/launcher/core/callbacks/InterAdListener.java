/*
 * Works directly on the activity's interstitialAd and rootView fields. Each callback first calls
 * the superclass. The load outcomes are logged, and a failure reveals the content at once because
 * no ad will be shown.
 */
package lib.launcher.core.callbacks;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.valdario.launcher.activity.EMOJListActivity;

import app.util.Logger;

/**
 * Interstitial listener of the emoji screen. The screen's content stays hidden while the ad
 * loads; it shows the ad once loaded and reveals the content when the ad closes or fails.
 */
public class InterAdListener extends AdListener {
    public final EMOJListActivity activity;

    public InterAdListener(EMOJListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Logger.debug("emoji inter ad loaded");
        // The ad is shown from the load callback itself, so it appears as soon as it is ready.
        activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.debug("emoji inter ad load failed: " + errorCode);
        activity.rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        activity.rootView.setVisibility(View.VISIBLE);
    }
}
