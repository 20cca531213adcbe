/*
 * Holds a ViewHideListener and, when run, clears the animation on the view that
 * BoostCleanPopup.getBoostIcon returns for listener.flight.owner.
 */
package app.boost.anim;

public class ClearPopupIconAnimationRunnable implements Runnable {
    public final ViewHideListener listener;

    public ClearPopupIconAnimationRunnable(ViewHideListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Stops the boost icon's animation on the popup of the flying icon.
        BoostCleanPopup.getBoostIcon(listener.flight.owner).clearAnimation();
    }
}
