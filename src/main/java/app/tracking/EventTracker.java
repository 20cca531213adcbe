/*
 * Builds an EventData from the arguments plus device and app details read from preferences and
 * AppUtils. It logs the event and queues an EventReporter on the shared executor, so the upload
 * never blocks the caller.
 */
package app.tracking;

import android.util.Log;

import com.valdario.launcher.AppObject;

import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.TimeUtil;
import app.util.WallpaperConstants;

import app.executor.ExecutorHolder;

public class EventTracker {
    public static void report(String category, String action, String label, long value) {
        EventData event = new EventData();
        // sid
        event.setSid(PreferenceStore.getInstance().getString("sid",  "sid-none"));
        // Uses the current WallpaperConstants.wallpaperMode as the event index and then increments
        // it, so consecutive reports get consecutive indexes.
        event.setIndex(WallpaperConstants.wallpaperMode++);
        event.setCategory(category);
        event.setAction(action);
        event.setLabel(label);
        event.setValue(value);
        // gid
        event.setGid(AppUtils.getAdId(AppObject.getAppContext()));
        // aid
        event.setAid(AppUtils.getAndroidId());
        // the token is only sent when it differs from the last uploaded one
        if(!PreferenceStore.getInstance().getFcmTokenUpload().equals(PreferenceStore.getInstance().getFcmToken())) {
            event.setToken(PreferenceStore.getInstance().getFcmToken());
            // The token is marked as uploaded as soon as the event is built, before EventReporter
            // sends it. Later events therefore omit the token even if this upload fails.
            PreferenceStore.getInstance().setFcmTokenUpload(PreferenceStore.getInstance().getFcmToken());
        }
        event.setPkgName(AppUtils.getPackageName(AppObject.getAppContext()));
        event.setAppVersion(getVersionString());
        event.setCreateTime(TimeUtil.formatNow());
        event.setRamAvailable(freeMemoryMb());
        event.setRamTotal(totalMemoryMb());

        Log.i("EventTracker", "[event-tracker] step :" + event.toString());
        new EventReporter(event).executeOnExecutor(ExecutorHolder.getExecutor(), new Void[0]);
    }

    public static int freeMemoryMb() {
        // Runtime figures describe this process's Java heap, not device RAM. Bytes divided twice
        // by 1024 give whole MB; for example, 52,428,800 bytes gives 50.
        return (int) Runtime.getRuntime().freeMemory() / 1024 / 1024;
    }
    public static int totalMemoryMb() {
        return (int) Runtime.getRuntime().totalMemory() / 1024 / 1024;
    }
    public static String getVersionString() {
        try {
            // Produces "V", the version name, a dot and the version code; for example, name 2.1
            // and code 15 give V2.1.15. Any lookup failure yields an empty string.
            return "V" + AppUtils.getVersionName(AppObject.getAppContext()) + "." + AppUtils.getVersionCode(AppObject.getAppContext());
        } catch (Exception exc) {
            exc.printStackTrace();
            return "";
        }
    }

}
