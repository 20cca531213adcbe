/*
 * Runs one icon's fly animation for BoostCleanActivity. The icon is made visible, then shrinks to
 * 30% scale and 30% alpha while it moves to the given translation over 450 ms. The last flag only
 * picks the listener. The final icon gets ExitAnimatorListener, which also schedules clearing the
 * boost icon's animation; every other icon gets HideAnimatorListener.
 */
package app.boost.anim;

import android.view.View;
import android.widget.ImageView;

import com.valdario.launcher.clean.boostclean.BoostCleanActivity;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

public class ActivityIconFlyRunnable implements Runnable {

    public final BoostCleanActivity activity;
    public final ImageView icon;
    public final boolean last;
    public final float translationX;
    public final float translationY;

    public ActivityIconFlyRunnable(BoostCleanActivity activity, ImageView icon, boolean last, float translationX, float translationY) {
        this.activity = activity;
        this.icon = icon;
        this.last = last;
        this.translationX = translationX;
        this.translationY = translationY;
    }

    @Override
    public void run() {
        // The icon must be visible before it animates, because both listeners set it GONE when the
        // move ends.
        icon.setVisibility(View.VISIBLE);
        if (last) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(icon);
            animator.scaleX(0.3F);
            animator.scaleY(0.3F);
            animator.alpha(0.3F);
            // translationX/translationY are absolute targets for the view's translation, not
            // offsets added to its current value.
            animator.translationX(translationX);
            animator.translationY(translationY);
            animator.setDuration(450L);
            animator.setListener(new ExitAnimatorListener(this));
            animator.start();
        } else {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(icon);
            animator.scaleX(0.3F);
            animator.scaleY(0.3F);
            animator.alpha(0.3F);
            animator.translationX(translationX);
            animator.translationY(translationY);
            animator.setDuration(450L);
            // This branch matches the one above except for the listener, which only hides the icon
            // and schedules nothing.
            animator.setListener(new HideAnimatorListener(this));
            animator.start();
        }
    }
}
