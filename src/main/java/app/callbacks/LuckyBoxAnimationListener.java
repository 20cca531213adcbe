/*
 * Reacts to the lucky box spin animation. The start marks the activity as spinning; the end shows
 * the reward result, advances the spin counter and re-enables the go button. The counter is a
 * static field on AppObject, so it carries across LuckyBoxActivity instances.
 */
package app.callbacks;

import android.view.animation.Animation;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.LuckyBoxActivity;

public class LuckyBoxAnimationListener implements Animation.AnimationListener {

    public final LuckyBoxActivity activity;

    public LuckyBoxAnimationListener(LuckyBoxActivity luckyBoxActivity) {
        this.activity = luckyBoxActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // luckyBoxSpinCount cycles through 0, 1 and 2. Only a spin that ends while it is 0 passes
        // false to showReward.
        if (AppObject.luckyBoxSpinCount == 0) {
            LuckyBoxActivity.callShowRewardResult(this.activity, false);
        } else {
            LuckyBoxActivity.callShowRewardResult(this.activity, true);
        }
        // For example, a count of 2 becomes 0 here, so the next spin again passes false.
        AppObject.luckyBoxSpinCount = (AppObject.luckyBoxSpinCount + 1) % 3;
        LuckyBoxActivity.setSpinning(this.activity, false);
        this.activity.goButton.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        LuckyBoxActivity.setSpinning(this.activity, true);
    }
}
