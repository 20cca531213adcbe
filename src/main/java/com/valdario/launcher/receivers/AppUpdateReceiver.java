/*
 * Receives package broadcasts and passes the context and intent unchanged to the shared app
 * manager's onPackageEvent.
 */
package com.valdario.launcher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.setup.AppEnvironment;

public class AppUpdateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AppEnvironment.getAppManager().onPackageEvent(context, intent);
	}

}
