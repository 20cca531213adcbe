/*
 * Static helpers that change the current activity window's status bar through window flags and the
 * decor view's system UI flags.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling for the app's screens: colour, and dark icons on a light bar.
 */
public class StatusBarUtils {

	/**
	 * Lets the window draw the status bar background itself.
	 */
	public static void transparent(Activity activity) {
		Window window = activity.getWindow();
		// The colour from setStatusBarColor shows only once translucent status is cleared and the
		// window draws system bar backgrounds, so transparent should run before setColor.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	}

	/**
	 * Dark status bar icons when lightMode is true, light icons otherwise.
	 */
	public static void setLightMode(Activity activity, boolean lightMode) {
		View decor = activity.getWindow().getDecorView();
		// Reading the current flags and changing one bit keeps the other system UI flags already
		// set on the decor view.
		int flags = decor.getSystemUiVisibility();
		if (lightMode) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		} else {
			flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		decor.setSystemUiVisibility(flags);
	}

	public static void setColor(Activity activity, int color) {
		activity.getWindow().setStatusBarColor(color);
	}
}
