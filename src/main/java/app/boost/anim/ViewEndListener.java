package app.boost.anim;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Like ViewHideListener, but onAnimationEnd only hides the icon and nothing clears the boost
 * icon animation.
 */
public class ViewEndListener implements ViewPropertyAnimatorListener {
    public final IconFlyRunnable flight;

    public ViewEndListener(IconFlyRunnable flight) {
       this.flight = flight;
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(final View view) {
        flight.icon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view) {

    }
}
