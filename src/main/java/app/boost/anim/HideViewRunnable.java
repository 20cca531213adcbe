package app.boost.anim;

public class HideViewRunnable implements Runnable {
    public final ViewHideListener listener;

    public HideViewRunnable(ViewHideListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Stops the boost icon's animation on the popup of the flying icon.
        BoostCleanPopup.getBoostIcon(listener.flight.owner).clearAnimation();
    }
}
