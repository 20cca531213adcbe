// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served and
// whose server is not rebuilt. The console's values are console.properties beside this file: fetch reads
// them, activateFetched makes the fetched values current, and getBoolean reads the current values; a key
// they lack answers false, the type's zero value, as the code sets no defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Properties fetched;
    private Properties current = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Reads the console's values; the task fails when they can't be read. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        // The cache expiration is ignored, so every call reads the file again, whereas Firebase
        // serves its cached values until they expire.
        Properties values = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("console.properties")) {
            values.load(in);
        } catch (Exception e) {
            return new Task<Void>(false);
        }
        fetched = values;
        return new Task<Void>(true);
    }

    /** Makes the last fetched values current; false when no fetched values wait to be activated. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        current = fetched;
        fetched = null;
        return true;
    }

    public synchronized boolean getBoolean(String key) {
        return Boolean.parseBoolean(current.getProperty(key));
    }
}
