/*
 * Static relay that logs each void method call, then forwards it to one shared listener, which
 * starts as the NULL listener and goes back to it on relase.
 */
package com.tallatix.coc.extra;

import android.util.Log;

public class InsideMethodHelper {

	public static OnMethodInsideListener mListener;

	static {

		mListener = OnMethodInsideListener.NULL;
	}

	public static void relase() {
		mListener = OnMethodInsideListener.NULL;
	}

	public static void runMethodGetVoid(String methorName, String[] parms) {
		
		Log.i("dev_trace", "methorName:"+methorName+",parms:"+parms);
		mListener.runInsideMethodGetVoid(methorName, parms);
	}

	public static void setMethodRunListener(OnMethodInsideListener listener) {
		mListener = listener;
	}

}
