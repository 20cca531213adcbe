/*
 * Passes cleaning work from the UI to a started service. clean() appends items to a static pending
 * list and starts the service. Each onStartCommand takes everything pending into its own copy and
 * works through it on a new thread, then stops itself by that start id. The work kills background
 * apps first, then clears caches for package items and deletes the paths of other items depth
 * first. It ends by clearing the JunkManager cleaning flag.
 */
package com.valdario.launcher.clean.junkclean;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.IBinder;

import app.cleaner.CacheScanManager;
import app.cleaner.JunkCleanCallback;
import app.cleaner.JunkManager;
import app.cleaner.JunkUtils;
import app.launcher.common.cleaner.model.JunkCacheItem;
import app.launcher.common.cleaner.model.JunkItem;
import app.launcher.common.cleaner.model.JunkOtherItem;
import app.launcher.common.cleaner.model.JunkPackageItem;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Cleans the junk items handed to it on a worker thread: kills the checked apps' background
 * processes, clears app caches and deletes residual and APK files.
 */
public class BackgroundDoSomethingService extends Service {
    /**
     * Shared across calls and threads; every access locks the list itself, because clean() may add
     * while a start command drains it.
     */
    public static final List<JunkItem> pendingItems = new ArrayList<JunkItem>();

    public static void clean(Context context, List<JunkItem> items) {
        synchronized (pendingItems) {
            pendingItems.addAll(items);
        }
        context.startService(new Intent(context, BackgroundDoSomethingService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final List<JunkItem> items;
        synchronized (pendingItems) {
            // A start command can find the list empty if an earlier one already drained items
            // queued by several clean() calls. cleanItems then runs with no items and only resets
            // the cleaning flag.
            items = new ArrayList<JunkItem>(pendingItems);
            pendingItems.clear();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                cleanItems(items);
                // stopSelf(startId) stops the service only if no later start has arrived, so a
                // clean started meanwhile keeps the service running.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the service is not recreated to redo this work.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void cleanItems(List<JunkItem> items) {
        JunkUtils.killBackgroundApps(this, items);
        for (JunkItem item : items) {
            // Package items contribute only their cache entries, each cleared by package name;
            // items of other types get only the kill step above.
            if (item instanceof JunkPackageItem) {
                for (JunkCacheItem cache : ((JunkPackageItem) item).cacheItems) {
                    deleteCache(cache.packageName);
                }
            } else if (item instanceof JunkOtherItem) {
                deleteAll(new File(((JunkOtherItem) item).path));
            }
        }
        // Reached after the loop; the results of the individual deletes are not checked.
        JunkManager.getInstance(this).setCleaning(false);
    }

    /**
     * Asks the system to clear the app's cache (hidden deleteApplicationCacheFiles), then deletes
     * the cache folders this app can reach itself.
     */
    public final void deleteCache(String packageName) {
        try {
            // Looked up by reflection because the method is not in the public SDK. Any failure,
            // such as a missing method or a refused call, is only logged, and the folder clean
            // below still runs.
            PackageManager.class.getMethod("deleteApplicationCacheFiles", String.class, IPackageDataObserver.class)
                    .invoke(getPackageManager(), packageName, new JunkCleanCallback(this));
        } catch (Exception e) {
            Logger.info("clean cache of " + packageName + " refused: " + e);
        }
        // Only the contents of each cache folder are deleted; the folders themselves stay.
        for (File dir : CacheScanManager.getCacheDirs(this, packageName)) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteAll(child);
                }
            }
        }
    }

    public static void deleteAll(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion there. Folders are emptied depth first because delete removes a folder only
        // when it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
