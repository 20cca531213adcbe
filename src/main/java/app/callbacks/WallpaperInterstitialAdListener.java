/*
 * Tracks the wallpaper screen's interstitial ad. A loaded ad sets the activity's reload-pending
 * flag, a failed load sets its finish-pending flag, and closing the ad finishes the activity with
 * a transition. The click, impression, leave and open callbacks defer to the base class; open also
 * logs.
 */
package app.callbacks;

import com.google.android.gms.ads.AdListener;
import com.valdario.launcher.activity.WallpaperDetailActivity;

import app.util.Logger;

public class WallpaperInterstitialAdListener extends AdListener {

    public final WallpaperDetailActivity activity;

    public WallpaperInterstitialAdListener(WallpaperDetailActivity wallpaperDetailActivity) {
        this.activity = wallpaperDetailActivity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.info("wallpaper close ad, go to Home");
        // Closing the ad always ends the screen, whatever the pending flags hold.
        this.activity.finishWithTransition();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Logger.debug("wallpaper inter ad load failed \uff01");
        WallpaperDetailActivity.setFinishPending(this.activity, true);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        Logger.debug("wallpaper inter ad loaded\uff01");
        WallpaperDetailActivity.setReloadPending(this.activity, true);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.debug(" wallpaper inter ad open \uff01");
    }
}
