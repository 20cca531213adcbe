package app.callbacks;

import app.listener.AppListFilter;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.App;

import java.util.List;

public class HomeAppsLoadListener implements AppListFilter {
    public final HomeActivity activity;

    public HomeAppsLoadListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public boolean filterApps(List<App> apps) {
        // The loader gets the new list before the desktop and dock rebuild; always returns false.
        HomeActivity.getAppLoader(activity).refreshApps(apps);
        activity.getDesktop().initDesktop();
        activity.getDock().initDock();
        return false;
    }
}
