/*
 * Reacts to rewarded video events by setting and reading flags on IconsActivity through its static
 * accessors. Completion sets playEnd, a load sets rewardReady, a failure sets loadFail, and close
 * calls the unlock step. Whether unlock was already tapped decides whether a load shows the video
 * at once and whether a failure reveals the Apply button. The progress dialog is dismissed
 * wherever the user would otherwise keep waiting.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.valdario.launcher.activity.IconsActivity;

import app.util.Logger;

/**
 * Drives the unlock flow of the icons screen from rewarded video events. All state is kept in the
 * activity.
 */
public class IconsRewardedVideoListener implements RewardedVideoAdListener {
    /**
     * The activity whose flags and views every event reads or changes.
     */
    public final IconsActivity activity;

    public IconsRewardedVideoListener(IconsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Only logged; nothing here depends on this event.
        Logger.debug("RewardedVideo -->  onRewarded");
    }

    @Override
    public void onRewardedVideoStarted() {
        Logger.debug("RewardedVideo -->  onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Logger.debug("RewardedVideo -->  onRewardedVideoCompleted");
        // This only marks the video as watched. Unlocking waits for the close event.
        IconsActivity.setPlayEnd(activity, true);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Logger.debug("RewardedVideo -->  onRewardedVideoAdLeftApplication");
        // The dialog may never have been created, hence the null check before isShowing.
        if (IconsActivity.getProgressDialog(activity) != null && IconsActivity.getProgressDialog(activity).isShowing()) {
            IconsActivity.getProgressDialog(activity).dismiss();
        }
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Logger.debug("RewardedVideo -->  onRewardedVideoAdClosed");
        // Unlocking runs on close, after the player is gone, not on completion.
        IconsActivity.callUnlockDiyResource(activity);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Logger.debug("RewardedVideo -->  onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Logger.debug("RewardedVideo -->  onRewardedVideoAdLoaded");
        // If the user has already tapped unlock, the video plays at once and the waiting dialog is
        // dismissed. Otherwise only the ready flag is recorded.
        IconsActivity.setRewardReady(activity, true);
        if (IconsActivity.getUnlockClicked(activity)) {
            IconsActivity.getRewardedVideoAd(activity).show();
            if (IconsActivity.getProgressDialog(activity) != null && IconsActivity.getProgressDialog(activity).isShowing()) {
                IconsActivity.getProgressDialog(activity).dismiss();
            }
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Logger.debug("RewardedVideo -->  onRewardedVideoAdFailedToLoad");
        // If loading fails after an unlock tap, the lock mask is dropped and Apply is shown, so
        // the user is not left waiting for a video.
        IconsActivity.setLoadFail(activity, true);
        if (IconsActivity.getUnlockClicked(activity)) {
            if (IconsActivity.getProgressDialog(activity) != null && IconsActivity.getProgressDialog(activity).isShowing()) {
                IconsActivity.getProgressDialog(activity).dismiss();
            }
            IconsActivity.getLockMask(activity).setVisibility(View.GONE);
            IconsActivity.getApplyButton(activity).setVisibility(View.VISIBLE);
        }
    }
}
