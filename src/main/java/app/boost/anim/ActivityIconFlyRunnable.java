package app.boost.anim;

import android.view.View;
import android.widget.ImageView;

import com.valdario.launcher.clean.boostclean.BoostCleanActivity;

import c.h.j.B;
import c.h.j.v;

/**
 * Activity counterpart of IconFlyRunnable. It shows the icon when its delay elapses and hands the
 * offsets to the animator.
 */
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
        icon.setVisibility(View.VISIBLE);
        if (last) {
            B animator = v.a(icon);
            animator.b(0.3F);
            animator.c(0.3F);
            animator.a(0.3F);
            animator.d(translationX);
            animator.e(translationY);
            animator.a(450L);
            // Only the last icon gets ExitAnimatorListener, which also clears the boost icon's
            // animation. All others get HideAnimatorListener.
            animator.a(new ExitAnimatorListener(this));
            animator.c();
        } else {
            B animator = v.a(icon);
            animator.b(0.3F);
            animator.c(0.3F);
            animator.a(0.3F);
            animator.d(translationX);
            animator.e(translationY);
            animator.a(450L);
            animator.a(new HideAnimatorListener(this));
            animator.c();
        }
    }
}
