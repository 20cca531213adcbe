package app.boost.anim;

import android.view.View;
import android.widget.ImageView;

import c.h.j.B;
import c.h.j.v;

/**
 * Posted by scheduleFly to show one clean icon and hand the given offsets to the animator once its
 * delay elapses.
 */
public class IconFlyRunnable implements Runnable {

    public final BoostCleanPopup owner;
    public final ImageView icon;
    public final boolean last;
    public final float translationX;
    public final float translationY;

    public IconFlyRunnable(BoostCleanPopup owner, ImageView icon, boolean last, float translationX, float translationY) {
        this.owner = owner;
        this.icon = icon;
        this.last = last;
        this.translationX = translationX;
        this.translationY = translationY;
    }

    @Override
    public void run() {
        // The icon stays hidden until its delayed turn, so staggered icons appear one by one.
        icon.setVisibility(View.VISIBLE);
        if (last) {
            B animator = v.a(icon);
            animator.b(0.3F);
            animator.c(0.3F);
            animator.a(0.3F);
            animator.d(translationX);
            animator.e(translationY);
            animator.a(450L);
            // Only the last icon gets ViewHideListener; every other icon gets ViewEndListener.
            animator.a(new ViewHideListener(this));
            animator.c();
        } else {
            B animator = v.a(icon);
            animator.b(0.3F);
            animator.c(0.3F);
            animator.a(0.3F);
            animator.d(translationX);
            animator.e(translationY);
            animator.a(450L);
            animator.a(new ViewEndListener(this));
            animator.c();
        }

    }
}
