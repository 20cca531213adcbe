/*
 * Callback that is given the full list of loaded apps after each app load.
 */
package app.listener;

import com.valdario.launcher.model.App;

import java.util.List;

/**
 * Told of every completed app load; returning true removes the listener.
 */
public interface AppUpdateListener {
    boolean onAppUpdated(List<App> apps);
}
