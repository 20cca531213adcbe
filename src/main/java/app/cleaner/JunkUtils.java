package app.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.launcher.common.cleaner.model.AppCleanItem;
import app.launcher.common.cleaner.model.JunkItem;

import java.util.List;

/**
 * Collection of junk utilities.
 */
public class JunkUtils {

    /**
     * Kill background processes of user apps, unless the input method has to be kept.
     */
    public static void killBackgroundApps(Context context, List<JunkItem> items) {
        // Nothing is done for a null context or a null or empty item list.
        if (context == null || items == null || items.size() == 0) {
            return;
        }

        boolean keepInputMethod = ConfigManager.getInstance().isKeepInputMethod();

        PackageManager pm = context.getPackageManager();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcessList = activityManager.getRunningAppProcesses();
        String ourPackage = context.getPackageName();
        // Resolved once before the loop; it is an empty string when no enabled input method
        // matches the default.
        String inputMethodPackage = getDefaultInputMethodPackage(context);
        if (runningProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo proc : runningProcessList) {
                if (proc == null) {
                    continue;
                }

                // Unnamed processes are skipped because the process name is used below as a
                // package name.
                if (proc.processName == null || proc.processName.length() <= 0) {
                    continue;
                }

                try {
                    String procName = proc.processName;
                    String[] pkgNames = proc.pkgList;
                    int pid = proc.pid;
                    // A process name that is not a package name makes getPackageInfo throw
                    // NameNotFoundException, which the catch turns into a skip.
                    ApplicationInfo appInfo = pm.getPackageInfo(procName, 0).applicationInfo;

                    if (!hasSelectedItem(items, appInfo.uid)) {
                        continue;
                    }

                    if (null == appInfo) {
                        continue;
                    }

                    // System apps are left alone; updated system apps count as user apps.
                    if (!isUserApp(appInfo)) {
                        continue;
                    }

                    // The own package is never killed.
                    if (procName.equals(ourPackage)) {
                        continue;
                    }

                    if (isOwnPackage(context, procName)) {
                        continue;
                    }

                    if (keepInputMethod) {
                        for (String pkg : pkgNames) {
                            if (pkg.equals(inputMethodPackage)) {
                                break;
                            }
                        }
                    } else {
                        // killBackgroundProcesses requires the KILL_BACKGROUND_PROCESSES
                        // permission and only affects processes in the background.
                        activityManager.killBackgroundProcesses(procName);
                    }
                } catch (Exception e) {
                    continue;
                }
            }
        }
    }

    /**
     * Whether the list holds an app clean item of type 1.
     */
    public static boolean hasSelectedItem(List<JunkItem> items, int uid) {
        // The uid argument is not consulted; only the item types decide the result.
        for (JunkItem item : items) {
            if (item instanceof AppCleanItem) {
                if (((AppCleanItem) item).getType() == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isUserApp(ApplicationInfo appInfo) {
        // Flag 128 is FLAG_UPDATED_SYSTEM_APP and flag 1 is FLAG_SYSTEM. An updated system app
        // counts as a user app; otherwise an app is a user app only without FLAG_SYSTEM.
        if (0 != (appInfo.flags & 128)) {
            return true;
        }

        return (appInfo.flags & 1) == 0;
    }

    public static boolean isOwnPackage(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (context.getPackageName().equals(packageName)) {
            return true;
        }

        return false;
    }

    /**
     * Matches the Settings.Secure default_input_method id against the enabled input methods and
     * returns that method's package. Returns "" when nothing matches or the list is null or empty.
     */
    public static String getDefaultInputMethodPackage(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodList = manager.getEnabledInputMethodList();
        String defaultFocusInputMethod = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
        int size = inputMethodList == null ? 0 : inputMethodList.size();
        for (int i = 0; i < size; i++) {
            InputMethodInfo info = inputMethodList.get(i);
            // A null setting gives no match, because equals(null) is false.
            if (info.getId().equals(defaultFocusInputMethod)) {
                return info.getPackageName();
            }
        }
        return "";
    }
}
