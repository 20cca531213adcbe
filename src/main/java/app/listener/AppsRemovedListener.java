/*
 * Callback that is given only the apps a load found to be gone.
 */
package app.listener;

import com.valdario.launcher.model.App;

import java.util.List;

/**
 * Told of the apps a load found removed; returning true removes the listener.
 */
public interface AppsRemovedListener {
    boolean onAppsRemoved(List<App> apps);
}
