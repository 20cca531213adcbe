/*
 * Builds folder paths under AppObject.downloadDir for a series' icons and previews, each ending in
 * a slash. For example, series red gives <downloadDir>/icons/red/.
 */
package app.util;

import android.text.TextUtils;

import com.valdario.launcher.AppObject;

public class AppPaths {

    public static String getIconPath(String series) {
        return AppObject.downloadDir + "/icons/" + series + "/";
    }

    public static String getPreviewPath(String series) {
        return AppObject.downloadDir + "/" + AppObject.fileCache.getDirName(series) + "/preview/";
    }

    public static String getCurrentIconPath() {
        String currentSeries = PreferenceStore.getInstance().getIconSeries();
        // When no icon series is stored, there is no current icon folder and null is returned.
        if (TextUtils.isEmpty(currentSeries)) return null;
        return AppObject.downloadDir + "/icons/" + currentSeries + "/";
    }
}
