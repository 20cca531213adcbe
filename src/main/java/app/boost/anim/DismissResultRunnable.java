package app.boost.anim;

/**
 * Dismisses the boost result popup; BoostResultPopup.showAt posts it with a 15-second delay.
 */
public class DismissResultRunnable implements Runnable {

    public final BoostResultPopup popup;

    public DismissResultRunnable(BoostResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        popup.dismiss();
    }
}
