package app.callbacks;

import app.util.AppPrefs;
import com.valdario.launcher.activity.HomeActivity;

public class HomeIconUpdater implements Runnable {
    public final HomeActivity activity;
    public final AppPrefs settings;

    public HomeIconUpdater(HomeActivity homeActivity, AppPrefs prefs) {
        activity = homeActivity;
        settings = prefs;
    }

    @Override
    public void run() {
        // The lock preference is read when this runs, not when it was created.
        activity.getTabBar().updateLockIcon(settings.isDesktopLock());
    }
}
