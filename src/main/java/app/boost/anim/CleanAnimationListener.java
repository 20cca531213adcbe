/*
 * Reacts to BoostCleanActivity's clean animation. On the first start it asks the activity's
 * handler to begin cleaning and schedules the wheel to appear. At the end it reports the size to
 * clean and finishes the activity.
 */
package app.boost.anim;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.animation.Animation;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.clean.boostclean.BoostCleanActivity;

import app.util.Logger;

public class CleanAnimationListener implements Animation.AnimationListener {

    public final BoostCleanActivity activity;

    public CleanAnimationListener(BoostCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.info("Boost clean anim end");
        // When launched from the left, the size is returned as the result with RESULT_OK.
        // Otherwise message 18 carries it to the home activity's main handler.
        if (BoostCleanActivity.isFromLeft(activity)) {
            Intent intent = new Intent();
            // The result extra "cleansize" carries the activity's size to clean.
            intent.putExtra("cleansize", BoostCleanActivity.getSizeToClean(activity));
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            Message message = Message.obtain();
            message.what = 18;
            message.obj = BoostCleanActivity.getSizeToClean(activity);
            AppObject.getHomeActivity().getHandler().sendMessage(message);
        }

        // Runs on both paths, so the activity always finishes once the animation ends.
        activity.finishWithAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The flag is cleared right after sending, so only the first start or repeat sends message
        // 1; CleanHandler turns that message into a background clean.
        if (BoostCleanActivity.isShouldAnimate(activity)) {
            BoostCleanActivity.getHandler(activity).sendEmptyMessage(1);
            BoostCleanActivity.setShouldAnimate(activity, false);
        }
        // The wheel is made visible 300 ms after each start through ShowCleanViewRunnable.
        BoostCleanActivity.getWheel(activity).postDelayed(new ShowCleanViewRunnable(this), 300L);
    }
}
