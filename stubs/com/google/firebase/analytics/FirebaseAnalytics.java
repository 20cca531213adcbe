// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), an analytics service that
// is not rebuilt: events are accepted and dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {

    public static FirebaseAnalytics getInstance(Context context) {
        // Each call returns a new object, unlike the library's single shared instance.
        return new FirebaseAnalytics();
    }

    /** Does nothing: no analytics are sent. */
    public void logEvent(String name, Bundle params) {
    }
}
