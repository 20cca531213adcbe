// Stand-in for the Umeng analytics SDK: the served jar (com.umeng.umsdk:common 9.4.4) does not pass
// the JVM's bytecode verifier, so it can't load under Robolectric. Analytics calls do nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType { E_UM_NORMAL }

    public enum PageMode { LEGACY_AUTO }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void setSessionContinueMillis(long millis) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
