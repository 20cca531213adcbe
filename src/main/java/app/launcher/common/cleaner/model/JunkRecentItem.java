/*
 * A JunkItem row that carries usage data: a path, a usage type and a last-used time.
 */
package app.launcher.common.cleaner.model;

import android.graphics.drawable.Drawable;

public class JunkRecentItem extends JunkItem {
    public Drawable appIcon;
    public String path;
    public int usageType;
    public long lastUsedTime;
}
