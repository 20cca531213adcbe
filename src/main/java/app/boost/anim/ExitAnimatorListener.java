package app.boost.anim;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Listener for the last icon only. onAnimationEnd hides the icon; onAnimationStart schedules
 * clearing the boost icon's animation 1000 ms later.
 */
public class ExitAnimatorListener implements ViewPropertyAnimatorListener {

    public final ActivityIconFlyRunnable owner;

    public ExitAnimatorListener(ActivityIconFlyRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        owner.icon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view) {
        owner.activity.mHandler.postDelayed(new ClearIconAnimationRunnable(this), 1000L);
    }
}
