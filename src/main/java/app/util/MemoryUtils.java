/*
 * Reads ActivityManager memory info on each call and derives total and in-use RAM from it.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The device's RAM, in bytes.
 */
public class MemoryUtils {

    public static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        // Used memory is total minus available: with 4 GB total and 1.5 GB available, it returns
        // 2.5 GB, counted in bytes.
        return info.totalMem - info.availMem;
    }
}
