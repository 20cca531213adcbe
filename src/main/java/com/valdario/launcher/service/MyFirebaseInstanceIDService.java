/*
 * Stores each refreshed messaging token in preferences when it is non-empty, then passes the token
 * on to sendRegistrationToServer.
 */
package com.valdario.launcher.service;

import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import app.util.PreferenceStore;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        if(!TextUtils.isEmpty(refreshedToken)){
            Log.d(TAG, "fcm token refreshed");
            PreferenceStore.getInstance().setFcmToken(refreshedToken);
        }

        // Runs even for a null or empty token, which the check above did not store.
        sendRegistrationToServer(refreshedToken);
    }

    public final void sendRegistrationToServer(String token) {
    }
}
