/*
 * Receives package size stats for one cache target and, when the cache is large enough, records it
 * as a junk cache item on the scan manager. The size is the internal cache plus, from Honeycomb
 * on, the external cache. Above 24576 bytes it builds an item from the target's label and package
 * and the app's icon. It then adds the item to the manager's list and the size to the manager's
 * running total.
 */
package app.cleaner;

import android.content.pm.PackageStats;
import android.os.Build;

import app.launcher.common.cleaner.model.CacheTarget;
import app.launcher.common.cleaner.model.JunkCacheItem;
import app.util.Logger;

public class CacheStatsObserver extends android.content.pm.IPackageStatsObserver.Stub {
    public final CacheScanManager manager;
    public final CacheTarget target;

    public CacheStatsObserver(CacheScanManager manager, CacheTarget target) {
        this.manager = manager;
        this.target = target;
    }

    @Override
    public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
        // Failed stats are dropped without logging.
        if (succeeded) {
            long cacheSize = pStats.cacheSize + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? pStats.externalCacheSize : 0L);
            if (cacheSize > 24576L) {
                try {
                    // The app is looked up first, so a package that is no longer installed throws
                    // here and is skipped before any item is built.
                    CacheScanManager.getPackageManager(manager).getApplicationInfo(target.packageName, 0);
                    JunkCacheItem cacheItem = new JunkCacheItem();
                    cacheItem.size = cacheSize;
                    cacheItem.type = 0;
                    cacheItem.name = target.label;
                    cacheItem.packageName = target.packageName;
                    cacheItem.count = 1;

                    cacheItem.icon = CacheScanManager.getPackageManager(manager).getApplicationIcon(CacheScanManager.getPackageManager(manager).getApplicationInfo(target.packageName, 0));

                    CacheScanManager.getCacheItems(manager).add(cacheItem);
                    // The icon lookup comes before both the add and the total update, so if it
                    // fails the item is not listed and its size is not counted.
                    CacheScanManager.setDataSize(manager, CacheScanManager.getDataSize(manager) + cacheSize);
                } catch (Exception e) {
                    Logger.info("ScanHelp:: systemcache crash");
                    e.printStackTrace();
                }
            }
        }
    }
}
