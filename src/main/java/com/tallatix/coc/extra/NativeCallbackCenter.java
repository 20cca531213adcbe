/*
 * Static registry that routes engine callbacks to Java listeners. Callers add listeners with
 * setListener. Each on... method then walks the shared list and fires the event on every entry
 * equal to the given listener, so a listener that was never registered gets nothing. release drops
 * one registration.
 */
package com.tallatix.coc.extra;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NativeCallbackCenter {

	public final static String COMMAND_CLEAR = "Command_Clear";
	public static List<OnNativeCallbackListener> _listenerList = new ArrayList<>();

	public static void onCommandSend(OnNativeCallbackListener listener,
			String command, String[] parm, OnCommandEventListener receiver) {
		if (listener != null) {
			for (OnNativeCallbackListener m : _listenerList) {
				// Matching uses equals, so a listener registered twice receives the event twice; a
				// null argument is skipped by the guard above.
				if (listener.equals(m)) {
					Log.d("cocos2dx", listener.getClass().getName());
					m.onSendCommandEvent(command, parm, receiver);
				}
			}
		}
	}

	public static void onEngineInitialized(OnNativeCallbackListener listener) {
		if (listener != null) {
			for (OnNativeCallbackListener m : _listenerList) {
				if (listener.equals(m)) {
					Log.d("cocos2dx", listener.getClass().getName());
					m.onEngineInitialized();
				}
			}
		}
	}

	public static void onReloadSceneByResDir(OnNativeCallbackListener listener,
			String resDirPath, boolean isRelease,
			OnReplaceSenceListener receiver) {
		if (listener != null) {
			for (OnNativeCallbackListener m : _listenerList) {
				if (listener.equals(m)) {
					Log.d("cocos2dx", listener.getClass().getName());
					m.onReloadSceneByResDir(resDirPath, isRelease, receiver);
				}
			}
		}
	}

	public static void release(OnNativeCallbackListener listener) {
		if (listener != null) {
			try {
				// removes only the first matching registration
				for (Iterator<OnNativeCallbackListener> it = _listenerList
						.iterator(); it.hasNext();) {
					OnNativeCallbackListener m = it.next();
					if (listener.equals(m)) {
						Log.d("cocos2dx", "release:" + listener.getClass().getName());
						it.remove();
						return;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void setListener(OnNativeCallbackListener listener) {
		// There is no null or duplicate check, so each call appends another entry.
		_listenerList.add(listener);
	}
}
