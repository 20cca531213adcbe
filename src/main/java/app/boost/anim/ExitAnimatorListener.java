package app.boost.anim;

import android.view.View;

import c.h.j.C;

/**
 * Listener for the last icon only. b hides the icon; c schedules clearing the boost icon's
 * animation 1000 ms later.
 */
public class ExitAnimatorListener implements C {

    public final ActivityIconFlyRunnable owner;

    public ExitAnimatorListener(ActivityIconFlyRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view) {
    }

    @Override
    public void b(View view) {
        owner.icon.setVisibility(View.GONE);
    }

    @Override
    public void c(View view) {
        owner.activity.mHandler.postDelayed(new ClearIconAnimationRunnable(this), 1000L);
    }
}
