/*
 * Each wallpaper engine asks the service to load the scene when its surface is created. It pauses
 * or resumes the cocos engine as the wallpaper's visibility changes. The service implements
 * IResourceLoader by passing every call to one ResLoader, so all engines share that loader.
 */
package com.valdario.launcher.wallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.tallatix.coc.extra.OnCommandEventListener;
import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.coc.extra.ResLoader;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.IResourceLoader;

/**
 * Live wallpaper host for the cocos2d-x scene: each wallpaper surface loads the scene from the
 * subclass's resource folder through a ResLoader. The subclass supplies the folder, the release
 * flag, the replace listener and the loader calls a wallpaper has no use for.
 */
public abstract class LiveWallpaperService extends WallpaperService implements IResourceLoader {

	/**
	 * One loader for the service's lifetime, shared by every engine the service creates.
	 */
	public IResourceLoader resLoader = new ResLoader();

	public abstract String getWallpaperResDirPath();

	public abstract boolean getWallpaperRelease();

	public abstract OnReplaceSenceListener getWallpaperOnReplaceSenceListener();

	@Override
	public Engine onCreateEngine() {
		// Each call makes a new engine, and all of them go through the same loader.
		return new SceneEngine();
	}

	public class SceneEngine extends Engine {
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// The scene is reloaded every time a surface is created. The folder, release flag and
			// listener are read from the subclass at that moment.
			loadResDirAysc(getWallpaperResDirPath(), getWallpaperRelease(), getWallpaperOnReplaceSenceListener());
		}

		// The engine runs only while the wallpaper shows, as the other cocos hosts pause it.
		@Override
		public void onVisibilityChanged(boolean visible) {
			// Pause and resume are static calls on Cocos2dxHelper, not tied to this engine.
			super.onVisibilityChanged(visible);
			if (visible) {
				Cocos2dxHelper.onResume();
			} else {
				Cocos2dxHelper.onPause();
			}
		}
	}

	/**
	 * This and the loader methods below only forward to resLoader with the same arguments.
	 */
	@Override
	public void loadResZipAysc(String zipPath) {
		resLoader.loadResZipAysc(zipPath);
	}

	@Override
	public void loadResDirAysc(String dirPath, boolean isRelease, OnReplaceSenceListener listener) {
		resLoader.loadResDirAysc(dirPath, isRelease, listener);
	}

	@Override
	public void sendCommandEvent(String type, String[] args, OnCommandEventListener listener) {
		resLoader.sendCommandEvent(type, args, listener);
	}

	@Override
	public void addSpritesByResZip(String zipPath, String targetPath, boolean isRetina) {
		resLoader.addSpritesByResZip(zipPath, targetPath, isRetina);
	}

	@Override
	public void addSpritesByResDir(String dirPath, String targetPath, boolean isRetina) {
		resLoader.addSpritesByResDir(dirPath, targetPath, isRetina);
	}

	@Override
	public void exit() {
		resLoader.exit();
	}
}
