// Stand-in for the Firebase Instance ID service (com.google.firebase:firebase-iid), not rebuilt: a plain
// Service with the callback that the app overrides. No server pushes token changes here.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
