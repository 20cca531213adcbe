package app.listener;

import com.valdario.launcher.model.App;

import java.util.List;

/**
 * Told of the apps a load found changed; returning true removes the listener.
 */
public interface AppListFilter {
    boolean filterApps(List<App> apps);
}
