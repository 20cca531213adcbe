// Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging), whose push
// server is not rebuilt: a plain Service with the callback that the app overrides. A push is delivered by
// calling onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
