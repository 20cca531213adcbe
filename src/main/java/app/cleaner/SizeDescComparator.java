/*
 * Sorts junk cache items by size, largest first: sizes 300 and 100 give -1, so 300 comes first.
 * Equal sizes give 0.
 */
package app.cleaner;

import java.util.Comparator;

import app.launcher.common.cleaner.model.JunkCacheItem;

public class SizeDescComparator implements Comparator<JunkCacheItem> {
    public final CacheScanManager manager;

    public SizeDescComparator(CacheScanManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(JunkCacheItem left, JunkCacheItem right) {
        return left.size > right.size ? -1 : left.size == right.size ? 0 : 1;
    }
}
