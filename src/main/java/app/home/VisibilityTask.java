/*
 * Shows or hides the notify page's weather layout, as chosen by the flag given at creation. It
 * does nothing while that layout is still null.
 */
package app.home;

import android.view.View;

public class VisibilityTask implements Runnable {

    public final NotifyFragment fragment;
    public final boolean visible;

    public VisibilityTask(NotifyFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (fragment.weatherLayout != null) {
            fragment.weatherLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
