/*
 * Popup dismiss listener that reads the desktop inset color from PreferenceStore and applies it to
 * the secondary background first, then the primary, just as HomeMenuDismissListener does.
 */
package app.callbacks;

import android.widget.PopupWindow;

import com.valdario.launcher.activity.HomeActivity;

import app.util.PreferenceStore;
import app.util.AppUtils;

/**
 * Restores both backgrounds to the saved desktop inset color, the same as
 * EmojiPopupStateListener.onShow.
 */
public class HomePopupDismissListener implements PopupWindow.OnDismissListener
{
	public final HomeActivity activity;

	public HomePopupDismissListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		// The preference is read again on each dismiss.
		AppUtils.setSecondaryBackgroundColor(activity, PreferenceStore.getInstance().getDesktopInsetColor());
		AppUtils.setPrimaryBackgroundColor(activity, PreferenceStore.getInstance().getDesktopInsetColor());
	}
}
