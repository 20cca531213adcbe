/*
 * Hosts the unlock scene as a full activity. init builds a renderer that calls back into this
 * activity and makes the GL view the whole content. onFinishedCreateView then registers with
 * NativeCallbackCenter and loads the unlock resources. Unlock requests close the activity and
 * other inside-method calls go to the base. handleOnExit drops the registration before the
 * renderer exits.
 */
package com.valdario.launcher.wallpaper;

import android.os.Bundle;

import com.tallatix.coc.extra.NativeCallbackCenter;
import com.tallatix.coc.extra.OnScreenShootListener;
import com.tallatix.coc.extra.ResLoader;

import org.cocos2dx.lib.Cocos2dxBaseUnlockActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.IResourceLoader;

import core.wallpaper.WallpaperHelper;

/**
 * The lock screen as an activity over the keyguard, started by UnlockService where its overlay
 * window can't be added: the same unlock scene, closed when the scene unlocks.
 */
public class UnlockActivity extends Cocos2dxBaseUnlockActivity {

	public IResourceLoader resourceLoader = new ResLoader();
	public Cocos2dxRenderer _renderer;

	@Override
	public IResourceLoader getResourceLoader() {
		return resourceLoader;
	}

	@Override
	public void init(Cocos2dxGLSurfaceView view) {
		_renderer = new Cocos2dxRenderer(isMakeBackgroundTransparent());
		_renderer.setOnNativeCallbackListener(this);
		view.setCocos2dxRenderer(_renderer);
		// The GL view becomes the whole content; no layout file is used.
		setContentView(view);
	}

	@Override
	public void onFinishedCreateView(Bundle savedInstanceState) {
		// Registered before the load, so callbacks raised while loading reach this activity.
		NativeCallbackCenter.setListener(this);
		// Uses the same folder and arguments as UnlockService, so both show the same scene.
		loadUnlockResDirAysc(WallpaperHelper.getInstance(this).getResDirPath(true), true, 0);
	}

	/** The scene asks for "UNLOCK" when the user unlocks; "GOTO" is the base's. */
	@Override
	public void runInsideMethodGetVoid(String methodId, String[] params) {
		if ("UNLOCK".equals(methodId)) {
			finish();
		} else {
			super.runInsideMethodGetVoid(methodId, params);
		}
	}

	@Override
	public void changeFontInfo(String type, String fontName, String color, String strokeColor, String strokeSize,
			String strokeOpacity, String glowEnable, OnScreenShootListener listener) {
		// Font changes and exit go to the base's _resLoader, not to the resourceLoader field
		// above.
		_resLoader.changeFontInfo(type, fontName, color, strokeColor, strokeSize, strokeOpacity, glowEnable, listener);
	}

	@Override
	public void exit() {
		_resLoader.exit();
	}

	@Override
	public void handleOnExit() {
		// Released before the renderer exits, so NativeCallbackCenter stops routing calls to this
		// activity.
		NativeCallbackCenter.release(this);
		if (_renderer != null) {
			_renderer.handleOnExit();
		}
	}

	@Override
	public void onEngineInitialized() {
	}
}
