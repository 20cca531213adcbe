/*
 * Runnable that refreshes the lock icon of the home activity's desktop option from the
 * desktop-lock preference, using the activity and store given at construction.
 */
package app.callbacks;

import app.util.PreferenceStore;
import com.valdario.launcher.activity.HomeActivity;

public class LockIconUpdater implements Runnable {
    public final HomeActivity activity;
    public final PreferenceStore settings;

    public LockIconUpdater(HomeActivity homeActivity, PreferenceStore prefs) {
        activity = homeActivity;
        settings = prefs;
    }

    @Override
    public void run() {
        // The lock preference is read when this runs, not when it was created.
        activity.getDesktopOption().updateLockIcon(settings.isDesktopLock());
    }
}
