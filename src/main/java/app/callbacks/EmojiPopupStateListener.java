/*
 * Listener that recolors the home activity's primary and secondary backgrounds through AppUtils
 * whenever a popup is shown or hidden.
 */
package app.callbacks;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.listener.StateListener;
import app.util.PreferenceStore;
import app.util.AppUtils;

/**
 * Tints both backgrounds with the saved desktop inset color while shown, and with black_50 while
 * hidden.
 */
public class EmojiPopupStateListener implements StateListener
{
	public final HomeActivity activity;

	public EmojiPopupStateListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShow() {
		// The preference is read on every show, so a color changed while hidden takes effect here.
		AppUtils.setSecondaryBackgroundColor(activity, PreferenceStore.getInstance().getDesktopInsetColor());
		AppUtils.setPrimaryBackgroundColor(activity, PreferenceStore.getInstance().getDesktopInsetColor());
	}

	@Override
	public void onHide() {
		// Hiding always sets the fixed black_50 resource color, not whatever color was in place
		// before onShow.
		AppUtils.setSecondaryBackgroundColor(activity, activity.getResources().getColor(R.color.black_50));
		AppUtils.setPrimaryBackgroundColor(activity, activity.getResources().getColor(R.color.black_50));
	}
}
