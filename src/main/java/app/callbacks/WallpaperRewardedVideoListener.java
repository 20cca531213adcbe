/*
 * Drives the wallpaper unlock from rewarded video events through WallpaperDetailActivity's static
 * accessors. The start time and reward flag are stored on the activity, and tryUnlock is called on
 * completion and again on close. A load failure or leaving the app hides the lock view. The
 * progress dialog passed in belongs to the caller, and several events may dismiss it.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.view.View;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.valdario.launcher.activity.WallpaperDetailActivity;

import app.util.Logger;

/**
 * Rewarded-video listener for the wallpaper detail screen. The dialog passed in is dismissed on
 * load, on load failure and in onRewardedVideoAdLeftApplication().
 */
public class WallpaperRewardedVideoListener implements RewardedVideoAdListener {

    public final WallpaperDetailActivity activity;
    public final ProgressDialog dialog;

    public WallpaperRewardedVideoListener(WallpaperDetailActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRewarded(RewardItem item) {
        // Only logged; the reward flag is set in onRewardedVideoCompleted instead.
        Logger.debug("RewardedVideoAd  --> onRewarded! currency: " + item.getType() + "  amount: " + item.getAmount());
    }

    @Override
    public void onRewardedVideoStarted() {
        // Stores the current time as the start time on the activity.
        WallpaperDetailActivity.setStartTime(this.activity, System.currentTimeMillis());
    }

    @Override
    public void onRewardedVideoCompleted() {
        // The reward flag is set before the unlock attempt, so that attempt already sees it.
        WallpaperDetailActivity.setRewardEarned(this.activity, true);
        WallpaperDetailActivity.callTryUnlock(this.activity);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // Leaving the app hides the lock view but, unlike a load failure, leaves the apply button
        // as it is.
        this.dialog.dismiss();
        WallpaperDetailActivity.getLockView(this.activity).setVisibility(View.GONE);
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // After a completed video tryUnlock runs twice, at completion and again here. A video
        // closed early reaches it without this listener having set the reward flag.
        WallpaperDetailActivity.callTryUnlock(this.activity);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.debug("RewardedVideoAd  -->onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.debug("RewardedVideoAd  -->onRewardedVideoAdLoaded");
        // The dialog is dismissed even when the ad turns out not to be shown.
        this.dialog.dismiss();
        // The ad is shown only if it reports itself loaded.
        if (WallpaperDetailActivity.getRewardedAd(this.activity).isLoaded()) {
            WallpaperDetailActivity.getRewardedAd(this.activity).show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.warn("RewardedVideoAd  --> onRewardedVideoAdFailedToLoad " + errorCode);
        // On load failure the lock view is hidden and the apply button shown, so the screen is not
        // left locked.
        this.dialog.dismiss();
        WallpaperDetailActivity.getLockView(this.activity).setVisibility(View.GONE);
        WallpaperDetailActivity.getApplyButton(this.activity).setVisibility(View.VISIBLE);
    }
}
