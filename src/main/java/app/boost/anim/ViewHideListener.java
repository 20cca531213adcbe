/*
 * Hides a flying icon when its view animation ends. When the animation starts, it schedules
 * ClearPopupIconAnimationRunnable on the handler of the flight's owner popup to run 1000 ms later.
 */
package app.boost.anim;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public class ViewHideListener implements ViewPropertyAnimatorListener {
    public final IconFlyRunnable flight;

    public ViewHideListener(IconFlyRunnable flight) {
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
        BoostCleanPopup.getHandler(flight.owner).postDelayed(new ClearPopupIconAnimationRunnable(this), 1000);
    }
}
