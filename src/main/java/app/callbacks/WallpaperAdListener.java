/*
 * Drives the wallpaper screen's interstitial through flags on the activity. A load sets the
 * applying flag, so the apply click shows the ad. A failed load sets the inter-ad-shown flag, so
 * the apply click just finishes. Closing the ad finishes the activity with its animation.
 */
package app.callbacks;

import app.util.Logger;
import com.google.android.gms.ads.AdListener;
import com.valdario.launcher.activity.StaticWallpaperActivity;

public class WallpaperAdListener extends AdListener {
    public final StaticWallpaperActivity activity;

    public WallpaperAdListener(StaticWallpaperActivity wallpaperActivity) {
        activity = wallpaperActivity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Logger.info("wallpaper close ad, go to Home");
        activity.finishWithAnimation();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);

        Logger.debug("wallpaper inter ad load failed ！");
        // Without this flag, a failed ad would leave the apply click with no way to close the
        // screen.
        StaticWallpaperActivity.setInterAdShown(activity, true);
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
        Logger.debug("wallpaper inter ad loaded！");
        StaticWallpaperActivity.setApplying(activity, true);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Logger.debug(" wallpaper inter ad open ！");
    }
}
