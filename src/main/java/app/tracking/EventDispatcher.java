/*
 * Sends one analytics event to up to three destinations. With Logger.logEnabled the event is only
 * written to debug output and goes nowhere else. Otherwise it goes to Firebase Analytics when that
 * instance exists, to MobclickAgent unless the umeng_statistics_open preference is false, and to
 * EventTracker's own upload unless event_tracker_open is false. Both preferences default to true.
 */
package app.tracking;

import android.os.Bundle;
import android.text.TextUtils;

import com.valdario.launcher.AppObject;
import com.umeng.analytics.MobclickAgent;

import app.util.PreferenceStore;
import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class EventDispatcher {

    public static void dispatch(String category, String action, String label, long value) {
        if (Logger.logEnabled) {
            Logger.debug("EventTracker category= " + category + "  action=" + action + " label=" + label + " value=" + value);
        } else {
            try {
                if (AppObject.firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("action", action);
                    bundle.putString("label", label);
                    bundle.putLong("value", value);
                    AppObject.firebaseAnalytics.logEvent(category, bundle);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (PreferenceStore.getInstance().getBoolean("umeng_statistics_open", true)) {
                // Only these three actions carry parameters, and only when label is non-empty; the
                // label is then sent as pkgname alongside value. With an empty label the event is
                // still recorded, with an empty map.
                if ("Featured_Click".equals(action) || "Icon_Apply".equals(action) || "Wallpaper_Apply".equals(action)) {
                    Map<String, String> map = new HashMap<>();
                    if (!TextUtils.isEmpty(label)) {
                        map.put("pkgname", label);
                        map.put("value", String.valueOf(value));
                    }
                    MobclickAgent.onEvent(AppObject.getAppContext(), action, map);
                } else {
                    MobclickAgent.onEvent(AppObject.getAppContext(), action);
                }
            }

            try {
                if (PreferenceStore.getInstance().getBoolean("event_tracker_open", true))
                    EventTracker.report(category, action, label, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
