/*
 * After an app update, rebuilds the home desktop and then the dock, closes the loading dialog and
 * logs a finish timestamp; it always returns false.
 */
package app.callbacks;

import app.listener.AppUpdateListener;
import app.util.Logger;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.App;

import java.util.List;

public class HomeAppUpdateListener implements AppUpdateListener {
    public final HomeActivity activity;

    public HomeAppUpdateListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public boolean onAppUpdated(List<App> apps) {
        activity.getDesktop().initDesktop();
        activity.getDock().initDock();
        activity.dismissLoadingDialog();

        // This timestamp can be set against the start time that HomeIconChangeReceiver logs.
        Logger.info("icon load finish time : " + System.currentTimeMillis());
        return false;
    }
}
