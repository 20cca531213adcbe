/*
 * Static dispatcher that forwards named method calls with string arguments to one shared listener
 * and returns its boolean, int, String or no result. The listener starts as
 * OnMethodRunningListener.NULL, is swapped by setMethodRunListener and is reset by relase, so
 * calls made before a listener is set reach NULL.
 */
package com.tallatix.coc.extra;

public class MethodHelper {

	public static OnMethodRunningListener mListener;

	static {

		mListener = OnMethodRunningListener.NULL;
	}

	public static void relase() {
		mListener = OnMethodRunningListener.NULL;
	}

	public static boolean runMethodGetBoolean(String methorName, String[] parms) {
		return mListener.runMethodGetBoolean(methorName, parms);
	}

	public static int runMethodGetInt(String methorName, String[] parms) {
		return mListener.runMethodGetInt(methorName, parms);
	}

	public static String runMethodGetString(String methorName, String[] parms) {
		return mListener.runMethodGetString(methorName, parms);
	}

	public static void runMethodGetVoid(String methorName, String[] parms) {
		mListener.runMethodGetVoid(methorName, parms);
	}

	public static void setMethodRunListener(OnMethodRunningListener listener) {
		mListener = listener;
	}

}
