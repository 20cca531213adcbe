package app.callbacks;

import app.listener.AppsRemovedListener;
import app.setup.AppEnvironment;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.App;

import java.util.List;

public class HomeAppsLoadListener implements AppsRemovedListener {
    public final HomeActivity activity;

    public HomeAppsLoadListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public boolean onAppsRemoved(List<App> apps) {
        // The items of the apps that are gone leave the store before the desktop and dock rebuild;
        // always returns false.
        AppEnvironment.getAppManager().deleteItemsOfApps(apps);
        activity.getDesktop().initDesktop();
        activity.getDock().initDock();
        return false;
    }
}
