/*
 * Turns connectivity broadcasts into callbacks on one optional listener. Each broadcast checks
 * whether the network is available and calls either onConnected or onDisconnected. When no
 * listener is set, the broadcast is still checked but has no effect.
 */
package com.valdario.launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.setup.AppEnvironment;
import app.util.NetworkUtils;

public class NetWorkReceiver extends BroadcastReceiver {

    public interface NetworkListener {
        void onConnected();

        void onDisconnected();
    }

    public NetworkListener listener;

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the app-wide context instead of the one passed in, and skips the broadcast while
        // that context is not available.
        if (AppEnvironment.getInstance().provideContext() == null) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(AppEnvironment.getInstance().provideContext())) {
            if (listener != null) {
                listener.onConnected();
            }
        } else {
            if (listener != null) {
                listener.onDisconnected();
            }
        }
    }
}
