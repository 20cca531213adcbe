// Stand-in for the legacy Crashlytics kit (com.crashlytics.sdk.android:crashlytics), a crash-reporting
// service that is not served and not rebuilt: nothing is reported (Logger already writes to the log).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void logException(Throwable throwable) {
    }

    public static void setUserIdentifier(String identifier) {
    }
}
