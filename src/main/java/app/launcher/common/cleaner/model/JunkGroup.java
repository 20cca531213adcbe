/*
 * Holds the rows of one group in insertion order and sums them for the group header.
 */
package app.launcher.common.cleaner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of junk rows (memory, cache, residual files, APK files).
 */
public class JunkGroup {
    public String name;
    public List<JunkItem> children = new ArrayList<JunkItem>();

    public JunkGroup(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Size of the checked rows; the cache rows shown under an expanded package are left out, as
     * their package row already counts them.
     */
    public long getSize() {
        long size = 0;
        for (JunkItem item : children) {
            // Example: a checked JunkPackageItem of 30 MB, its checked JunkCacheItem of 10 MB and
            // an unchecked row of 5 MB give 30 MB.
            if (item.getType() == 1 && !(item instanceof JunkCacheItem)) {
                size += item.size;
            }
        }
        return size;
    }

    public List<JunkItem> getChildren() {
        return children;
    }
}
