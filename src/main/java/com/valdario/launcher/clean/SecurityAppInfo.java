package com.valdario.launcher.clean;

import android.content.Context;

public class SecurityAppInfo {
	
	static {
		try {
			// Runs once, when the class is first initialized, before getSolidKey is usable.
			System.loadLibrary("appinfo");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Implemented in the native "appinfo" library.
	 */
	public static native byte[] getSolidKey(Context ctx);
}
