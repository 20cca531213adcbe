/*
 * scanAll fills a local list of groups step by step, taking its targets from the JunkManager's
 * getCaches and getOtherCaches. scanCaches blocks on a latch while one stats callback per app
 * arrives, leaving the items in cacheItems and their total in dataSize. Each kept group adds to
 * totalSize, which every path report carries as a running total. Listener calls run on the
 * scanning thread, except the final hand-over, which is posted to the main thread. A parcel
 * carries only dataSize and totalSize.
 */
package app.cleaner;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.valdario.launcher.clean.junkclean.JunkCleanActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.launcher.common.cleaner.model.CacheTarget;
import app.launcher.common.cleaner.model.JunkCacheItem;
import app.launcher.common.cleaner.model.JunkGroup;
import app.launcher.common.cleaner.model.JunkOtherItem;
import app.launcher.common.cleaner.model.JunkPackageItem;
import app.util.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The junk scan. In order: running apps (step 4), app caches (2), residual folders (6) and APK
 * files (3); step 5 hands the groups to the JunkManager. Paths and the running total go to the
 * JunkManager's listener. Run it off the UI thread (ScanTask).
 */
public class CacheScanManager implements Parcelable {
    public static final Parcelable.Creator<CacheScanManager> CREATOR = new ParcelCreator();

    public JunkManager junkManager;
    public Context context;
    public PackageManager packageManager;
    public List<JunkCacheItem> cacheItems = Collections.synchronizedList(new ArrayList<JunkCacheItem>());
    /**
     * Bytes of app cache found.
     */
    public long dataSize;
    /**
     * Sum of the sizes of the groups kept so far; only addGroup adds to it.
     */
    public long totalSize;

    public CacheScanManager(JunkManager junkManager) {
        this.junkManager = junkManager;
        this.context = JunkManager.getContext(junkManager);
        this.packageManager = context.getPackageManager();
    }

    /**
     * A copy made from a parcel has null junkManager, context and packageManager, so only its
     * sizes can be read.
     */
    public CacheScanManager(Parcel in) {
        dataSize = in.readLong();
        totalSize = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dataSize);
        dest.writeLong(totalSize);
    }

    public static PackageManager getPackageManager(CacheScanManager manager) {
        return manager.packageManager;
    }

    public static List<JunkCacheItem> getCacheItems(CacheScanManager manager) {
        return manager.cacheItems;
    }

    /**
     * Static synchronized accessors lock the class, so dataSize reads and writes from any thread
     * are serialized across all instances.
     */
    public static synchronized long getDataSize(CacheScanManager manager) {
        return manager.dataSize;
    }

    public static synchronized void setDataSize(CacheScanManager manager, long size) {
        manager.dataSize = size;
    }

    public static void scan(CacheScanManager manager) {
        manager.scanAll();
    }

    public final void scanAll() {
        final List<JunkGroup> groups = new ArrayList<JunkGroup>();

        JunkGroup memory = new JunkGroup(context.getString(R.string.header_memory));
        memory.children.addAll(JunkUtils.getRunningApps(context));
        addGroup(groups, memory, 4);

        JunkGroup cache = new JunkGroup(context.getString(R.string.header_cache));
        // Blocks for up to 20 seconds while the per-app sizes arrive.
        scanCaches(junkManager.getCaches().values());
        if (!cacheItems.isEmpty()) {
            // All app cache items are merged into one package entry whose size is the cache total,
            // so the cache group has at most one child.
            Collections.sort(cacheItems, new SizeDescComparator(this));
            JunkPackageItem system = new JunkPackageItem();
            system.name = context.getString(R.string.header_cache);
            system.packageName = "com.android.system.cache";
            system.cacheItems.addAll(cacheItems);
            system.size = getDataSize(this);
            cache.children.add(system);
        }
        addGroup(groups, cache, 2);

        JunkGroup residual = new JunkGroup(context.getString(R.string.header_residual));
        for (Map.Entry<String, CacheTarget> entry : junkManager.getOtherCaches().entrySet()) {
            report(entry.getKey());
            addFile(residual, new File(entry.getKey()), entry.getValue().label);
        }
        addGroup(groups, residual, 6);

        JunkGroup apk = new JunkGroup(context.getString(R.string.header_apk));
        // Starts at the storage root with depth 6; findApks explains how far down that reaches.
        findApks(apk, Environment.getExternalStorageDirectory(), 6);
        addGroup(groups, apk, 3);

        // Copied into a final local for the posted runnable; the JunkManager's setDataSize
        // receives this total of all kept groups, not dataSize.
        final long total = totalSize;
        // Groups and total reach the JunkManager only here, on the main thread, after every step
        // has run.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                junkManager.setDataSize(total);
                junkManager.setGroups(groups);
                JunkCleanActivity.ProgressCallback listener = junkManager.getListener();
                if (listener != null) {
                    listener.onProgress(5);
                }
            }
        });
    }

    /**
     * Asks the system for each app's cache size through the hidden getPackageSizeInfo. Where that
     * is refused or reports nothing, the app's cache folders are measured instead.
     */
    public final void scanCaches(Collection<CacheTarget> targets) {
        // Reset first so a repeated scan does not add to the previous scan's items and total.
        cacheItems.clear();
        setDataSize(this, 0);
        // One count per target; the overridden callback counts down once per target on every path,
        // including the failure path below.
        final CountDownLatch latch = new CountDownLatch(targets.size());
        Method getSizeInfo = null;
        try {
            // Found by reflection since the method is hidden; if lookup fails getSizeInfo stays
            // null, invoke then throws, and every target takes the folder fallback.
            getSizeInfo = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
        } catch (Exception e) {
            Logger.info("ScanHelp:: no getPackageSizeInfo");
        }
        for (final CacheTarget target : targets) {
            report(target.packageName);
            CacheStatsObserver observer = new CacheStatsObserver(this, target) {
                @Override
                public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
                    // Example: stats with cacheSize 0 and externalCacheSize 0 count as not
                    // reported, so the app's folders are measured instead; either way the base
                    // observer gets succeeded true.
                    boolean reported = succeeded && stats != null && stats.cacheSize + stats.externalCacheSize > 0;
                    super.onGetStatsCompleted(reported ? stats : getFolderStats(context, target.packageName), true);
                    latch.countDown();
                }
            };
            try {
                getSizeInfo.invoke(packageManager, target.packageName, observer);
            } catch (Exception e) {
                // Calls the same override by hand, which measures the folders and counts the latch
                // down.
                observer.onGetStatsCompleted(null, false);
            }
        }
        try {
            // The await result is not checked: after 20 seconds the scan goes on with whatever has
            // been collected.
            latch.await(20, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger.info("ScanHelp:: cache scan interrupted");
        }
    }

    /**
     * The cache folders of a package that this app can reach: its external cache folder, and the
     * internal one for this app itself.
     */
    public static List<File> getCacheDirs(Context context, String packageName) {
        List<File> dirs = new ArrayList<File>();
        // Example: for com.example.app this is <external
        // storage>/Android/data/com.example.app/cache.
        dirs.add(new File(Environment.getExternalStorageDirectory(), "Android/data/" + packageName + "/cache"));
        if (packageName.equals(context.getPackageName())) {
            // Other apps' internal cache folders are private to them, so only this app's own is
            // added.
            dirs.add(context.getCacheDir());
        }
        return dirs;
    }

    public static PackageStats getFolderStats(Context context, String packageName) {
        PackageStats stats = new PackageStats(packageName);
        for (File dir : getCacheDirs(context, packageName)) {
            // Every byte, this app's internal cache included, goes into externalCacheSize;
            // cacheSize stays 0.
            stats.externalCacheSize += getFileSize(dir);
        }
        return stats;
    }

    public static long getFileSize(File file) {
        // listFiles returns null for a plain file or an unreadable or missing path, which ends the
        // recursion.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0L;
        }
        // Example: a folder with a 100-byte file and a subfolder holding a 50-byte file gives 150.
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    public final void findApks(JunkGroup group, File dir, int depth) {
        File[] files = dir.listFiles();
        // Started at 6 from the root, folders are listed down to depth 0, so APKs are found in the
        // root and up to six folder levels beneath it; a call at -1 returns here.
        if (files == null || depth < 0) {
            return;
        }
        report(dir.getPath());
        for (File file : files) {
            // Android/ holds the app folders, which the cache and residual steps cover.
            if (file.isDirectory() && !"Android".equals(file.getName())) {
                // The name check applies at every depth, so any folder named exactly Android is
                // skipped, and the lower-cased test below matches .APK too.
                findApks(group, file, depth - 1);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                addFile(group, file, file.getName());
            }
        }
    }

    public final void addFile(JunkGroup group, File file, String name) {
        JunkOtherItem item = new JunkOtherItem();
        item.name = name;
        item.path = file.getPath();
        // Measures the whole tree when the path is a folder, which is how residual folders get
        // their size.
        item.size = getFileSize(file);
        group.children.add(item);
    }

    /**
     * Counts the group into the total and keeps it when it holds anything; then the category
     * step is reported.
     */
    public final void addGroup(List<JunkGroup> groups, JunkGroup group, int step) {
        // An empty group is dropped and adds nothing, but its step is still reported so progress
        // moves on.
        if (!group.children.isEmpty()) {
            groups.add(group);
            totalSize += group.getSize();
        }
        JunkCleanActivity.ProgressCallback listener = junkManager.getListener();
        if (listener != null) {
            // A null path sends the new running total without naming a file.
            listener.onScanPath(null, totalSize);
            listener.onProgress(step);
        }
    }

    public final void report(String path) {
        JunkCleanActivity.ProgressCallback listener = junkManager.getListener();
        if (listener != null) {
            listener.onScanPath(path, totalSize);
        }
    }
}
