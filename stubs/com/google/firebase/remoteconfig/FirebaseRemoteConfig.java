// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served and
// whose server is not rebuilt. A fetch completes at once and successfully but brings no values, so every
// key answers with its default; the code sets no defaults, so that is the type's zero value.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return new Task<Void>(true);
    }

    /** Returns false: a fetch here brings no values to activate. */
    public boolean activateFetched() {
        return false;
    }

    public boolean getBoolean(String key) {
        return false;
    }
}
