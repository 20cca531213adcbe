/*
 * Counts the popup's clean views and, 400 ms later on the popup's handler, starts an
 * IconAnimRunnable for that many views.
 */
package app.boost.anim;

public class StartIconsRunnable implements Runnable {
    public final BoostCleanPopup popup;

    public StartIconsRunnable(BoostCleanPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        int length = BoostCleanPopup.getCleanViews(popup).size();
        BoostCleanPopup.getHandler(popup).postDelayed(new
                IconAnimRunnable(this, length), 400);


    }
}
