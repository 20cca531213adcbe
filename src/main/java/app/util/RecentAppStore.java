/*
 * Process-wide, in-memory list of recent apps, reached through a singleton created on first use;
 * nothing is saved to storage.
 */
package app.util;

import com.valdario.launcher.model.App;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps launched lately from the app search, newest first; one row of the 4-column grid
 * is kept.
 */
public class RecentAppStore {

    public static final int MAX_RECENTS = 4;

    public static RecentAppStore instance;

    public final List<App> recentApps = new ArrayList<App>();

    public static synchronized RecentAppStore getInstance() {
        if (instance == null) {
            instance = new RecentAppStore();
        }
        return instance;
    }

    public void addRecent(App app) {
        recentApps.remove(app);
        recentApps.add(0, app);
        // Removing an equal entry first moves a repeat to the front: [A,B,C,D] plus C gives
        // [C,A,B,D], and adding E then gives [E,C,A,B].
        while (recentApps.size() > MAX_RECENTS) {
            recentApps.remove(recentApps.size() - 1);
        }
    }

    public List<App> getRecentApps() {
        // The live list is returned, so callers see later changes and can also modify it.
        return recentApps;
    }
}
