/*
 * A single shared instance is created lazily from the application context, so it never holds on to
 * an activity. The preview slot and the regular slot are separate keys. A slot that was never set
 * reads back as an empty string, and the ready flag reads as false until it is first stored.
 */
package core.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers which live-wallpaper resource folder the wallpaper service shows. The values are kept
 * in preferences, since the system may restart the service in a new process.
 * setWallpaperState(true) marks a chosen wallpaper as ready; applyWallpaper(preview, dir) stores a
 * folder for the preview (true) or the regular (false) slot, which getResDirPath reads back.
 */
public class WallpaperHelper {
	public static WallpaperHelper instance;

	public final SharedPreferences prefs;

	public WallpaperHelper(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("live_wallpaper", Context.MODE_PRIVATE);
	}

	/**
	 * Synchronized, so two threads asking at the same moment still share one instance. The context
	 * is used only on the first call and ignored afterwards.
	 */
	public static synchronized WallpaperHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WallpaperHelper(context);
		}
		return instance;
	}

	public void setWallpaperState(boolean ready) {
		prefs.edit().putBoolean("ready", ready).apply();
	}

	public boolean isReady() {
		return prefs.getBoolean("ready", false);
	}

	public void applyWallpaper(boolean preview, String resDir) {
		// Writing to one slot leaves the other slot's folder untouched.
		prefs.edit().putString(preview ? "preview_dir" : "res_dir", resDir).apply();
	}

	public String getResDirPath(boolean preview) {
		return prefs.getString(preview ? "preview_dir" : "res_dir", "");
	}
}
