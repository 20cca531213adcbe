/*
 * Describes one app's cache as a JunkItem row that JunkGroup.getSize leaves out of its total.
 */
package app.launcher.common.cleaner.model;

import android.graphics.drawable.Drawable;

/**
 * The cache of one app. cacheType 0 is an app cache shown with the app's icon.
 */
public class JunkCacheItem extends JunkItem {
    public int cacheType;
    public String packageName;
    public int count;
    public Drawable icon;
}
