/*
 * The popup counterpart of ActivityIconFlyRunnable: it makes one icon visible, then shrinks it to
 * 30% scale and alpha over 450 ms while it moves to the given translation. It is created by
 * BoostCleanPopup.scheduleFly. The last flag only changes the listener: ViewHideListener for the
 * last icon and ViewEndListener for the others.
 */
package app.boost.anim;

import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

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
        // Visibility is set before the animation starts, so the icon is seen flying rather than
        // appearing at its target.
        icon.setVisibility(View.VISIBLE);
        if (last) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(icon);
            animator.scaleX(0.3F);
            animator.scaleY(0.3F);
            animator.alpha(0.3F);
            // These set absolute translation targets, as computed by
            // BoostCleanPopup.animateToCenter.
            animator.translationX(translationX);
            animator.translationY(translationY);
            animator.setDuration(450L);
            animator.setListener(new ViewHideListener(this));
            animator.start();
        } else {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(icon);
            animator.scaleX(0.3F);
            animator.scaleY(0.3F);
            animator.alpha(0.3F);
            animator.translationX(translationX);
            animator.translationY(translationY);
            animator.setDuration(450L);
            animator.setListener(new ViewEndListener(this));
            animator.start();
        }

    }
}
