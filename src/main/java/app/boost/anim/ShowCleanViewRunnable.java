/*
 * Makes the activity's wheel visible; CleanAnimationListener posts this on the wheel 300 ms after
 * the clean animation starts.
 */
package app.boost.anim;

import android.view.View;

import com.valdario.launcher.clean.boostclean.BoostCleanActivity;

public class ShowCleanViewRunnable implements Runnable {

    public final CleanAnimationListener owner;

    public ShowCleanViewRunnable(CleanAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BoostCleanActivity.getWheel(owner.activity).setVisibility(View.VISIBLE);
    }
}
