/*
 * BroadcastReceiver subclass; the platform calls onReceive on the main thread for each matching
 * broadcast.
 */
package com.valdario.launcher.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PkgAddReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {

	}
}
