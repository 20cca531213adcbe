/*
 * Orders junk items so that apps with larger caches come first.
 */
package app.cleaner;

import java.util.Comparator;

import app.launcher.common.cleaner.model.AppCleanItem;
import app.launcher.common.cleaner.model.JunkItem;

public class CacheItemComparator implements Comparator<JunkItem> {
    public final CacheScanManager manager;

    public CacheItemComparator(CacheScanManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(JunkItem left, JunkItem right) {
        if (left instanceof AppCleanItem && right instanceof AppCleanItem) {
            AppCleanItem leftT = (AppCleanItem) left;
            AppCleanItem rightT = (AppCleanItem) right;
            // Larger cache first: sizes 500 and 200 give -1, so 500 sorts ahead. Equal sizes give
            // 0.
            return leftT.getAppInfo().cacheSize > rightT.getAppInfo().cacheSize ? -1 : leftT.getAppInfo().cacheSize == rightT.getAppInfo().cacheSize ? 0 : 1;
        } else {
            // Any pair in which either item is not an AppCleanItem compares as equal.
            return 0;
        }


    }
}
