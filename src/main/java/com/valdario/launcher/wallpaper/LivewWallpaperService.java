/*
 * Service that supplies the live wallpaper's resource directory and logs how long scene
 * replacement takes. getWallpaperResDirPath asks WallpaperHelper for a path, passing whether the
 * helper reports ready, and falls back to a fixed marker when the path is empty. onCreate records
 * a start timestamp. Because the service returns itself as the replace-scene listener,
 * onReplaceEnd can log the time elapsed since that timestamp.
 */
package com.valdario.launcher.wallpaper;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.coc.extra.OnScreenShootListener;

import core.wallpaper.WallpaperHelper;

public class LivewWallpaperService extends LiveWallpaperService implements
		OnReplaceSenceListener {
	/**
	 * Set once in onCreate; onReplaceEnd reads it to compute the logged load duration.
	 */
	public long startTime;
	public Handler handler;
	public String tag = "LivewWallpaperService";
	public String resDirPath = "";

	@Override
	public String getWallpaperResDirPath() {
		// The two branches differ only in the flag passed to getResDirPath, which mirrors isReady.
		if (WallpaperHelper.getInstance(this).isReady()) {
			resDirPath = WallpaperHelper.getInstance(this).getResDirPath(true);
		} else {
			resDirPath = WallpaperHelper.getInstance(this).getResDirPath(false);
		}
		// Fallback value when no resource directory could be resolved
		if (TextUtils.isEmpty(resDirPath))
			resDirPath = "passerror";
		// The result is never empty: it is either the helper's path or the fallback marker.
		return resDirPath;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startTime = System.currentTimeMillis();
		// A no-argument Handler binds to the calling thread's looper, which for Service.onCreate
		// is the main thread.
		handler = new Handler();
	}

	@Override
	public boolean getWallpaperRelease() {
		return true;
	}

	@Override
	public void screenShoot(String[] arrPath, OnScreenShootListener listener) {

	}

	@Override
	public void loadUnlockResDirAysc(String dirPath, boolean isRelease,
			int unLockIndex) {

	}

	@Override
	public void changeFontInfo(String type, String fontName, String color, String strokeColor,
			String strokeSize, String strokeOpacity, String glowEnable, OnScreenShootListener listener) {

	}

	@Override
	public OnReplaceSenceListener getWallpaperOnReplaceSenceListener() {
		// Returning this routes scene-replace callbacks to onReplaceStart and onReplaceEnd in this
		// class.
		return this;
	}

	@Override
	public void onReplaceStart() {
		Log.d(tag, "LivewWallpaperService onReplaceStart");
	}

	@Override
	public void onReplaceEnd() {
		// Timing starts at onCreate, not at onReplaceStart; for example, created at 1000 ms and
		// ended at 3500 ms logs 2500.
		Log.d(tag, "Loading wallpaper time:" + (System.currentTimeMillis()-startTime));
		Log.d(tag, "LivewWallpaperService onReplaceEnd");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

}
