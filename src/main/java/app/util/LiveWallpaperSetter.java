/*
 * Opens the system live-wallpaper preview for this app's wallpaper service after passing the
 * chosen resource to WallpaperHelper. trySetWallpaper requires the support flag, a non-empty
 * fileName and Jelly Bean or later, then calls startLiveWallpaperPicker.
 */
package app.util;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.valdario.launcher.wallpaper.LivewWallpaperService;

import lib.sdk.base.device.info.BuildInfo;
import core.wallpaper.WallpaperHelper;

public class LiveWallpaperSetter {
	public Context context;

	public LiveWallpaperSetter(Context con) {
		this.context = con;
	}

	public void trySetWallpaper(boolean lwpStatus, String fileName, String resName) {
		if (!lwpStatus) {
			Logger.debug("手机不支持壁纸");
			return;
		}
		if (TextUtils.isEmpty(fileName)) {
			Logger.debug("res name = null");
			return;
		}
		if (BuildInfo.getInstance().getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN) {
			try {
				startLiveWallpaperPicker(context, resName);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * The WallpaperHelper calls run before the intent is built, so the state is recorded even if
	 * no preview opens. The helper gets the context argument, while the component and launch use
	 * the stored field. The preview starts only when that field is an Activity, with request code
	 * 0, and every Exception and Error is caught and logged.
	 */
	public final void startLiveWallpaperPicker(Context context, String resName) {

		try {
			WallpaperHelper.getInstance(context).setWallpaperState(true);
			WallpaperHelper.getInstance(context).applyWallpaper(true, resName);
			Intent mIntent = new Intent();
			mIntent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			mIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this.context, LivewWallpaperService.class));
			if (this.context instanceof Activity) {
				((Activity) this.context).startActivityForResult(mIntent, 0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

}
