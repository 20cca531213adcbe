/*
 * When a popup window closes, sets both the secondary and primary background colours of the home
 * activity to the stored desktop inset colour.
 */
package app.callbacks;

import android.widget.PopupWindow;

import app.util.PreferenceStore;
import app.util.AppUtils;
import com.valdario.launcher.activity.HomeActivity;

public class HomeDismissListener implements PopupWindow.OnDismissListener {
    public final HomeActivity activity;

    public HomeDismissListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onDismiss() {
        AppUtils.setSecondaryBackgroundColor(activity, PreferenceStore.getInstance().getDesktopInsetColor());
        AppUtils.setPrimaryBackgroundColor(activity, PreferenceStore.getInstance().getDesktopInsetColor());
    }
}
