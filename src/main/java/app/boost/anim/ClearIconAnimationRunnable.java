package app.boost.anim;

import com.valdario.launcher.clean.boostclean.BoostCleanActivity;

/**
 * Clears the boost icon's animation. Posted by ExitAnimatorListener 1000 ms after its
 * onAnimationStart.
 */
public class ClearIconAnimationRunnable implements Runnable {

    public final ExitAnimatorListener owner;

    public ClearIconAnimationRunnable(ExitAnimatorListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BoostCleanActivity.getBoostIcon(owner.owner.activity).clearAnimation();
    }
}
