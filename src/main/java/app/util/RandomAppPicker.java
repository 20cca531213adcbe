/*
 * Keeps a list of apps parsed from JSON stored in PreferenceStore and picks up to four that the
 * app manager does not already list. reload or parseApps fills the list. pickRandomApps filters it
 * against getAllApps, marks each remaining app with type 1 and samples distinct indices from
 * pickRandomIndices. One shared instance is created lazily by getInstance.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valdario.launcher.model.App;

import app.setup.AppEnvironment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RandomAppPicker {

    public static RandomAppPicker instance;
    public List<App> apps = new ArrayList<>();

    public static RandomAppPicker getInstance() {
        if (instance == null) {
            instance = new RandomAppPicker();
        }
        return instance;
    }

    public List<App> pickRandomApps() {
        List<App> myApps = AppEnvironment.getAppManager().getAllApps();

        List<App> candidates = new ArrayList<>();
        List<App> result = new ArrayList<>();

        for (App app : apps) {
            // Membership uses App's equals, so apps the manager already holds are left out.
            if (myApps.contains(app)) {
                continue;
            }
            // type is set on the stored App objects themselves, so the change stays in apps after
            // the call.
            app.type = 1;
            candidates.add(app);
        }

        Set<Integer> indexSet = pickRandomIndices(candidates.size());
        // With no candidates the result is null rather than an empty list.
        if (indexSet == null || indexSet.size() == 0) return null;
        for (Integer o : indexSet) {
            result.add(candidates.get(o));
        }

        return result;
    }

    public void reload() {
        String apps = PreferenceStore.getInstance().getSingleApp();
        parseApps(apps);
    }

    public void parseApps(String apps) {
        // An empty string, or JSON that parses to null or to an empty list, leaves the previous
        // list unchanged.
        if (TextUtils.isEmpty(apps)) return;
        Type t = new AppListTypeToken(this).getType();
        Gson gson = new Gson();
        List<App> data = gson.fromJson(apps, t);
        if (data != null && data.size() > 0) {
            this.apps.clear();
            this.apps.addAll(data);
        }
    }

    // Picks up to four distinct random indices below limit; null if limit is not positive
    public Set<Integer> pickRandomIndices(int limit) {
        try {
            Set<Integer> indexSet = new HashSet<>();
            Random random = new Random();
            do {
                // The loop repeats until min(4, limit) distinct values are held. For example,
                // limit 2 stops once both 0 and 1 have been drawn.
                int randomNum = random.nextInt(limit);
                if (!indexSet.contains(randomNum)) {
                    indexSet.add(randomNum);
                }
            } while (indexSet.size() < Math.min(4, limit));
            return indexSet;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
