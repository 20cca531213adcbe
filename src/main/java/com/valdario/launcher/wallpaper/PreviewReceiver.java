/*
 * BroadcastReceiver whose class initialization loads a native library before any broadcast is
 * handled.
 */
package com.valdario.launcher.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PreviewReceiver extends BroadcastReceiver {
	static {
		// Runs once when the class is first initialized and throws UnsatisfiedLinkError if
		// cocos2dcpp cannot be found.
		System.loadLibrary("cocos2dcpp");
	}

	@Override
	public void onReceive(final Context context, Intent intent) {

	}
}
