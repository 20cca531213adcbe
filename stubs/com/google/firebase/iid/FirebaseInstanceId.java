// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid), which needs Google Play services
// and Firebase's servers, so it is not used here and not rebuilt. The token is made on the device: a random
// UUID, kept in the app's own SharedPreferences so that it stays the same across starts.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Throws IllegalStateException when FirebaseApp.initializeApp has not run. */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
    }

    public String getToken() {
        synchronized (FirebaseInstanceId.class) {
            // The token is never null here, because it is made at once, where the library returns
            // null until its server has issued one.
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
            return token;
        }
    }
}
