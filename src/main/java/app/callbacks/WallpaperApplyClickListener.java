/*
 * Applies the wallpaper on click, then shows the interstitial if one loaded, or finishes the
 * activity if the ad failed or is still loading.
 */
package app.callbacks;

import android.view.View;

import com.valdario.launcher.activity.StaticWallpaperActivity;

public class WallpaperApplyClickListener implements View.OnClickListener {
    public final StaticWallpaperActivity activity;

    public WallpaperApplyClickListener(StaticWallpaperActivity wallpaperActivity) {
        activity = wallpaperActivity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before applying, so only the first click acts and later taps return at
        // once.
        if (StaticWallpaperActivity.isBitmapLoaded(activity)) {
            return;
        }

        StaticWallpaperActivity.setBitmapLoaded(activity, true);
        StaticWallpaperActivity.invokeApplyWallpaper(activity);
        // If the ad loaded and neither later check holds, the activity stays open until
        // WallpaperAdListener.onAdClosed finishes it.
        if (StaticWallpaperActivity.isApplying(activity)) {
            StaticWallpaperActivity.getInterstitialAd(activity).show();
        }

        if (StaticWallpaperActivity.isInterAdShown(activity)) {
            activity.finishWithAnimation();
        }

        if (StaticWallpaperActivity.getInterstitialAd(activity).isLoading()) {
            activity.finishWithAnimation();
        }

    }
}
