package app.boost.anim;

/**
 * Dismisses the ad result popup; AdResultPopup.showAt posts it with a 15-second delay.
 */
public class DismissAdRunnable implements Runnable {

    public final AdResultPopup owner;

    public DismissAdRunnable(AdResultPopup owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
