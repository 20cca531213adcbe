/*
 * Builds two maps of scan targets: every installed app keyed by package name, and every folder
 * under external storage's Android/data and Android/obb whose name matches no installed package,
 * keyed by full path. getOtherCaches runs getCaches again itself, so each call checks against the
 * current install list.
 */
package app.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import app.launcher.common.cleaner.model.CacheTarget;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds what the cache scan looks at: the installed apps, and the folders left on storage by apps
 * that are gone.
 */
public class CacheHelper {
    public Context context;
    public Handler handler;

    public CacheHelper(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Installed apps, by package name.
     */
    public ConcurrentHashMap<String, CacheTarget> getCaches() {
        ConcurrentHashMap<String, CacheTarget> caches = new ConcurrentHashMap<String, CacheTarget>();
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for plain application info; each label is resolved here, so the map holds
        // ready display names.
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            caches.put(info.packageName, new CacheTarget(info.packageName, pm.getApplicationLabel(info).toString()));
        }
        return caches;
    }

    /**
     * Residual folders: Android/data and Android/obb folders of packages not installed, by path.
     */
    public ConcurrentHashMap<String, CacheTarget> getOtherCaches() {
        ConcurrentHashMap<String, CacheTarget> others = new ConcurrentHashMap<String, CacheTarget>();
        ConcurrentHashMap<String, CacheTarget> installed = getCaches();
        File android = new File(Environment.getExternalStorageDirectory(), "Android");
        for (String kind : new String[]{"data", "obb"}) {
            // listFiles gives null when the folder is missing or unreadable, and that kind is then
            // skipped.
            File[] dirs = new File(android, kind).listFiles();
            if (dirs == null) {
                continue;
            }
            for (File dir : dirs) {
                if (dir.isDirectory() && !installed.containsKey(dir.getName())) {
                    // Keyed by path, so a package with folders in both data and obb yields two
                    // entries; the folder name serves as both package name and label.
                    others.put(dir.getPath(), new CacheTarget(dir.getName(), dir.getName()));
                }
            }
        }
        return others;
    }
}
