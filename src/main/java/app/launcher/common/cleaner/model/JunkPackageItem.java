/*
 * A package row holding its own cache rows in cacheItems, which starts empty; expanded defaults to
 * false, so rows start collapsed.
 */
package app.launcher.common.cleaner.model;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * A package row whose cache rows open under it when tapped.
 */
public class JunkPackageItem extends JunkItem {
    public boolean expanded;
    public String packageName;
    public Drawable icon;
    public List<JunkCacheItem> cacheItems = new ArrayList<JunkCacheItem>();
}
