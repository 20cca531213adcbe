/*
 * Adds the app's icon and an AppInfo record to the JunkItem row; appInfo starts as an empty
 * instance, so getAppInfo returns null only if the field is reassigned.
 */
package app.launcher.common.cleaner.model;

import android.graphics.drawable.Drawable;

/**
 * A running app whose background processes the clean kills.
 */
public class AppCleanItem extends JunkItem {
    public Drawable icon;
    public AppInfo appInfo = new AppInfo();

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * appType 0 system app, 1 user app.
     */
    public static class AppInfo {
        public String packageName;
        public int uid;
        public int appType;
        public long cacheSize;
    }
}
