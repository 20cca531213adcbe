/*
 * Picks launcher icons from the icon pack chosen on disk, and groups apps by the first letter of
 * their label. getIconDrawable starts from the system icon, or the pack background when there is
 * none. It then looks for a pack file named from "lwp_", the preference's icon series and a
 * PackageIds value. That value is found by exact package or, for system-like packages, by the last
 * name segment. Apps with no pack file get their icon combined with the pack background.
 * groupByLabel deduplicates through removeDuplicates first and passes on its null result.
 */
package app.util;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.App;

import app.core.PackageIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppIconUtils {

    /**
     * Packages kept out of the last-segment match below; an exact key in PackageIds still maps
     * them.
     */
    public static List<String> excludedPackages = Arrays.asList(new String[]{"com.appannie.app"});

    /**
     * Keys are whatever LabelUtils.getFirstLetter gives for each label; within a key, apps keep
     * the order of the deduplicated list, and null apps are skipped.
     */
    public static Map<String, List<App>> groupByLabel(List<App> apps) {
        Map<String, List<App>> appsMap = new HashMap<>();
        List<App> uniqueList = removeDuplicates(apps);
        if (uniqueList == null) {
            return null;
        }
        for (App current : uniqueList) {
            if (current != null) {
                String label = LabelUtils.getFirstLetter(current._label);
                List<App> currentList;
                if (appsMap.containsKey(label)) {
                    currentList = appsMap.get(label);
                } else {
                    currentList = new ArrayList<>();
                }
                currentList.add(current);
                appsMap.put(label, currentList);
            }
        }

        return appsMap;
    }

    /**
     * Keeps the first of equal apps, in input order, with a quadratic equals scan: [A, B, A2] with
     * A.equals(A2) gives [A, B]. Null entries are never matched, so each one is kept. A null list
     * throws on size() inside the try, so the result is null.
     */
    public static List<App> removeDuplicates(List<App> list) {
        try {
            List<App> newList = new ArrayList<>();
            for (int i = 0; i <= list.size() - 1; i++) {
                boolean isDuplicate = false;
                App test = list.get(i);
                for (App loopObj : newList) {
                    if (loopObj != null && loopObj.equals(test)) {
                        isDuplicate = true;
                        break;
                    }
                }
                if (!isDuplicate) {
                    newList.add(test);
                }
            }
            return newList;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    public static Drawable getIconDrawable(String packageId) {
        Drawable d = null;
        try {
            String iconPath = AppPaths.getCurrentIconPath();
            try {
                d = AppObject.getInstance().getPackageManager().getApplicationIcon(packageId);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (d == null) {
                d = loadIconFile("_bg.png");
            }
            if (TextUtils.isEmpty(iconPath)) {
                return d;
            }
            String iconName = "";
            Logger.debug("IconPackgeName :" + packageId);
            if (PackageIds.packageIds.containsKey(packageId)) {
                iconName = "lwp_" + PreferenceStore.getInstance().getIconSeries() + PackageIds.packageIds.get(packageId) + ".png";
                Logger.info("icon --> mapped app : " + packageId + " iconName: " + iconName);
            } else if (!excludedPackages.contains(packageId) && (packageId.contains(Build.BRAND.toLowerCase()) || packageId.contains("com.android") || packageId.contains("com.google"))) {
                // System apps: match a known package by the last segment of the package name
                String[] packageNameArray = packageId.split("\\.");
                // Matches the package's last segment as a suffix of the whole key:
                // com.android.contacts gives "contacts", which matches any key ending in it, such
                // as one ending "mycontacts". The first key in the map's iteration order wins, and
                // the segment "game" never matches.
                for (String key : PackageIds.packageIds.keySet()) {
                    if (key.endsWith(packageNameArray[packageNameArray.length - 1]) && !"game".equals(packageNameArray[packageNameArray.length - 1])) {
                        iconName = "lwp_" + PreferenceStore.getInstance().getIconSeries() + PackageIds.packageIds.get(key) + ".png";
                        Logger.info("icon --> system app : " + packageId + " key:" + key + " iconName: " + iconName);
                        break;
                    }
                }
            }

            // With no pack file for this app, its icon is combined with the pack background rather
            // than returned bare.
            if (TextUtils.isEmpty(iconName)) {
                return BitmapUtils.toIconDrawable(BitmapFactory.decodeFile(AppPaths.getCurrentIconPath() + "lwp_" + PreferenceStore.getInstance().getIconSeries() + "_bg.png"), d);
            }
            String urls = iconPath + iconName;
            return new BitmapDrawable(BitmapFactory.decodeFile(urls));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The name is appended after "lwp_" and the series, so "_bg.png" reads lwp_<series>_bg.png
     * from the current icon path.
     */
    public static Drawable loadIconFile(String iconName) {

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(AppPaths.getCurrentIconPath() + "lwp_" + PreferenceStore.getInstance().getIconSeries() + iconName);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

}
