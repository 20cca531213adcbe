/*
 * Reacts to the app drawer opening and closing. It fades between the desktop and the drawer's page
 * indicator and toggles the dock, the search bar and the desktop indicator. bindController
 * registers this object with a controller, and the static getters let RevealRunnable reach its
 * fields.
 */
package app.dragdrop;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.widget.AppDrawerController;
import com.valdario.launcher.widget.PagerIndicator;

import app.setup.AppEnvironment;
import app.util.DensityUtils;

public class DrawerStateCallback implements AppDrawerController.CallBack<Boolean, Boolean> {
    public HomeActivity activity;
    public PagerIndicator indicator;

    public DrawerStateCallback(HomeActivity activity, PagerIndicator indicator) {
        this.activity = activity;
        this.indicator = indicator;
    }

    public static PagerIndicator getIndicator(DrawerStateCallback callback) {
        return callback.indicator;
    }

    public static HomeActivity getActivity(DrawerStateCallback callback) {
        return callback.activity;
    }

    public void bindController(AppDrawerController c) {
        c.setCallBack(this);
    }

    /**
     * closing and animate are unboxed, so a null argument throws.
     */
    @Override
    public void onDrawerChange(Boolean closing, Boolean animate) {
        // With closing true but animate false, nothing happens at all.
        if (closing) {
            if (animate) {
                // Waits 100 before RevealRunnable fades the desktop back in.
                activity.getAppDrawer().postDelayed(new RevealRunnable(this), 100);
            }
        } else {
            if (animate) {
                // The PagerIndicator passed in is faded in while the activity's own indicator is
                // hidden.
                DensityUtils.showView(200, indicator);
                DensityUtils.hideView(200, activity.getDesktop());
                activity.setDockVisible(false);
                activity.setSearchVisible(false);
                activity.setIndicatorVisible(false);
            } else if (!AppEnvironment.getStorage().isDrawerRememberPosition()) {
                activity.getAppDrawer().reset();
            }
        }
    }
}
