// Stand-in for the Firebase core SDK (com.google.firebase:firebase-common), which needs Google Play
// services and a Firebase project, so it is not used here and not rebuilt. It only keeps the
// application context that the other Firebase stand-ins (FirebaseInstanceId) work with.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Binds the default app to this context; a later call binds it anew. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Any earlier instance is replaced here, where the library hands back the default app it
        // already has.
        instance = new FirebaseApp(context);
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
