/*
 * Keeps the unlock scene loaded in a service and shows it when the screen goes off.
 * onFinishedCreateView registers with NativeCallbackCenter, loads the unlock resources and starts
 * listening for ACTION_SCREEN_OFF. showLock calls init on the shared GL view when it is not yet in
 * the window manager. If hasAddToWM is still false afterwards, showLock starts UnlockActivity
 * instead. An unlock request hides the view and detaches it, and onDestroy undoes the
 * registrations.
 */
package com.valdario.launcher.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.view.View;

import com.tallatix.coc.extra.CustomCocos2dxUnLockService;
import com.tallatix.coc.extra.NativeCallbackCenter;
import com.tallatix.coc.extra.OnScreenShootListener;

import core.wallpaper.WallpaperHelper;

/**
 * The lock screen as an overlay: the unlock scene of the live-wallpaper package that the theme
 * store applied. The overlay is shown when the screen goes off and removed when the scene unlocks;
 * where the overlay window can't be added, UnlockActivity shows the scene instead.
 */
public class UnlockService extends CustomCocos2dxUnLockService {

	/**
	 * Registered in onFinishedCreateView and unregistered in onDestroy. ACTION_SCREEN_OFF reaches
	 * only receivers registered in code.
	 */
	public BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showLock();
		}
	};

	@Override
	public void onFinishedCreateView() {
		NativeCallbackCenter.setListener(this);
		loadUnlockResDirAysc(WallpaperHelper.getInstance(this).getResDirPath(true), true, 0);
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	public void showLock() {
		// Nothing is shown until WallpaperHelper reports that it is ready.
		if (!WallpaperHelper.getInstance(this).isReady()) {
			return;
		}
		if (!hasAddToWM) {
			init(sGLSurfaceView);
		}
		// hasAddToWM is checked again because init may still have left the view out of the window
		// manager; then the activity shows the scene.
		if (hasAddToWM) {
			getUnlockView().setVisibility(View.VISIBLE);
		} else {
			startActivity(new Intent(this, UnlockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/** The scene asks for "UNLOCK" when the user unlocks; "GOTO" is the base's. */
	@Override
	public void runInsideMethodGetVoid(String methodId, String[] params) {
		if ("UNLOCK".equals(methodId)) {
			getUnlockView().setVisibility(View.GONE);
			// The view is hidden first, then detached through the base class.
			removeDetachedView();
		} else {
			super.runInsideMethodGetVoid(methodId, params);
		}
	}

	@Override
	public void changeFontInfo(String type, String fontName, String color, String strokeColor, String strokeSize,
			String strokeOpacity, String glowEnable, OnScreenShootListener listener) {
		_resLoader.changeFontInfo(type, fontName, color, strokeColor, strokeSize, strokeOpacity, glowEnable, listener);
	}

	@Override
	public void exit() {
		_resLoader.exit();
	}

	/**
	 * Nothing to do here, because showLock already falls back to UnlockActivity when the view is
	 * not added.
	 */
	@Override
	public void onErrorAddView() {
	}

	@Override
	public void havePhoneCall() {
		// A phone call hides the overlay without detaching it.
		getUnlockView().setVisibility(View.GONE);
	}

	@Override
	public void onEngineInitialized() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Undoes the registrations from onFinishedCreateView before the base class tears down.
		unregisterReceiver(screenOffReceiver);
		NativeCallbackCenter.release(this);
		removeDetachedView();
		super.onDestroy();
	}
}
