/*
 * Makes the popup's wheel visible. BoostAnimListener posts it on the wheel 300 ms after the boost
 * animation starts.
 */
package app.boost.anim;

import android.view.View;

public class ShowViewRunnable implements Runnable {
    public final BoostAnimListener listener;

    public ShowViewRunnable(BoostAnimListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        BoostCleanPopup.getWheel(listener.popup).setVisibility(View.VISIBLE);
    }
}
