/*
 * Helpers for the memory part of the cleaner. getRunningApps turns running user-app processes into
 * AppCleanItem rows of app type 1, each sized by the memory the process holds. killBackgroundApps
 * takes such a list and kills the background processes whose app uid matches an item of type 1 in
 * it. Both skip system apps and this app's own package, and killBackgroundApps can also spare the
 * default input method when ConfigManager asks for that. Processes are looked up by process name
 * as a package name, so a process named otherwise fails the lookup and is skipped in the catch.
 */
package app.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import app.launcher.common.cleaner.model.AppCleanItem;
import app.launcher.common.cleaner.model.JunkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Collection of junk utilities.
 */
public class JunkUtils {

    /**
     * Kill background processes of user apps, unless the input method has to be kept. Returns the
     * names of the processes killed.
     */
    public static List<String> killBackgroundApps(Context context, List<JunkItem> items) {
        // A null context, or a null or empty item list, returns the empty list at once.
        List<String> killed = new ArrayList<String>();
        if (context == null || items == null || items.size() == 0) {
            return killed;
        }

        boolean keepInputMethod = ConfigManager.getInstance().isKeepInputMethod();

        PackageManager pm = context.getPackageManager();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcessList = activityManager.getRunningAppProcesses();
        String ourPackage = context.getPackageName();
        String inputMethodPackage = getDefaultInputMethodPackage(context);
        if (runningProcessList != null) {
            for (ActivityManager.RunningAppProcessInfo proc : runningProcessList) {
                if (proc == null) {
                    continue;
                }

                if (proc.processName == null || proc.processName.length() <= 0) {
                    continue;
                }

                try {
                    String procName = proc.processName;
                    String[] pkgNames = proc.pkgList;
                    int pid = proc.pid;
                    // The process name is looked up as a package. A name such as one with a ':'
                    // suffix throws here, and the catch skips that process.
                    ApplicationInfo appInfo = pm.getPackageInfo(procName, 0).applicationInfo;

                    // Only processes whose app uid matches a type-1 app item in the list go on to
                    // be killed.
                    if (!hasSelectedItem(items, appInfo.uid)) {
                        continue;
                    }

                    if (null == appInfo) {
                        continue;
                    }

                    if (!isUserApp(appInfo)) {
                        continue;
                    }

                    // The app never kills its own process, whether it matches by process name here
                    // or by package below.
                    if (procName.equals(ourPackage)) {
                        continue;
                    }

                    if (isOwnPackage(context, procName)) {
                        continue;
                    }

                    // With keepInputMethod the process holding the default input method is spared.
                    if (keepInputMethod && pkgNames != null
                            && java.util.Arrays.asList(pkgNames).contains(inputMethodPackage)) {
                        continue;
                    }
                    activityManager.killBackgroundProcesses(procName);
                    // The process name is recorded, not the packages the process hosts.
                    killed.add(procName);
                } catch (Exception e) {
                    // A failure for one process skips it without stopping the loop.
                    continue;
                }
            }
        }
        return killed;
    }

    /**
     * The running processes of user apps (other than this one) whose name is their package, as
     * checked app clean items sized by the memory (PSS) they hold.
     */
    public static List<JunkItem> getRunningApps(Context context) {
        List<JunkItem> apps = new ArrayList<JunkItem>();
        PackageManager pm = context.getPackageManager();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return apps;
        }
        for (ActivityManager.RunningAppProcessInfo proc : processes) {
            try {
                ApplicationInfo appInfo = pm.getApplicationInfo(proc.processName, 0);
                if (!isUserApp(appInfo) || isOwnPackage(context, proc.processName)) {
                    continue;
                }
                AppCleanItem item = new AppCleanItem();
                item.name = pm.getApplicationLabel(appInfo).toString();
                item.icon = pm.getApplicationIcon(appInfo);
                // The size is in bytes, taken from the process's total PSS.
                item.size = getProcessMemory(am, proc.pid);
                item.appInfo.packageName = appInfo.packageName;
                item.appInfo.uid = appInfo.uid;
                // App type 1 makes the adapter show the suggest-clean label for this row.
                item.appInfo.appType = 1;
                apps.add(item);
            } catch (Exception e) {
                continue;
            }
        }
        return apps;
    }

    /**
     * Bytes of memory (PSS) held by the process, or 0 when the system does not tell.
     */
    public static long getProcessMemory(ActivityManager am, int pid) {
        try {
            Debug.MemoryInfo[] info = am.getProcessMemoryInfo(new int[]{pid});
            // getTotalPss is in kilobytes, and multiplying by 1024L gives bytes in long
            // arithmetic; for example 2048 KB becomes 2097152. A failed call or an empty result
            // gives 0.
            return info[0].getTotalPss() * 1024L;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Whether the list holds a checked (type 1) app clean item for the app with this uid.
     */
    public static boolean hasSelectedItem(List<JunkItem> items, int uid) {
        // Only app clean items count, and only when both the type is 1 and the uid matches.
        for (JunkItem item : items) {
            if (item instanceof AppCleanItem) {
                if (((AppCleanItem) item).getType() == 1 && ((AppCleanItem) item).getAppInfo().uid == uid) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isUserApp(ApplicationInfo appInfo) {
        // An updated system app counts as a user app; otherwise an app is a user app only without
        // FLAG_SYSTEM.
        if (0 != (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) {
            return true;
        }

        return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
    }

    public static boolean isOwnPackage(Context context, String packageName) {
        // An empty or null name is never treated as this app's package.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (context.getPackageName().equals(packageName)) {
            return true;
        }

        return false;
    }

    public static String getDefaultInputMethodPackage(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodList = manager.getEnabledInputMethodList();
        // The secure setting holds the id of the current input method. It is matched against the
        // ids of enabled methods to find that method's package, and the empty string comes back
        // when nothing matches.
        String defaultFocusInputMethod = Settings.Secure.getString(context.getContentResolver(), "default_input_method");
        int size = inputMethodList == null ? 0 : inputMethodList.size();
        for (int i = 0; i < size; i++) {
            InputMethodInfo info = inputMethodList.get(i);
            if (info.getId().equals(defaultFocusInputMethod)) {
                return info.getPackageName();
            }
        }
        return "";
    }
}
