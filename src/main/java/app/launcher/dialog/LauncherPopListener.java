/*
 * Listener attached to the set-launcher popup. It recolors the activity's primary and secondary
 * backgrounds while the popup is visible.
 */
package app.launcher.dialog;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.listener.StateListener;
import app.util.PreferenceStore;
import app.util.AppUtils;

public class LauncherPopListener implements StateListener {

    public final LauncherDialogHelper helper;

    public LauncherPopListener(LauncherDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onShow() {
        // While the popup is shown, both backgrounds take the desktop inset color stored in
        // PreferenceStore.
        AppUtils.setSecondaryBackgroundColor(LauncherDialogHelper.getActivity(helper), PreferenceStore.getInstance().getDesktopInsetColor());
        AppUtils.setPrimaryBackgroundColor(LauncherDialogHelper.getActivity(helper), PreferenceStore.getInstance().getDesktopInsetColor());
    }

    @Override
    public void onHide() {
        // On hide, both backgrounds are set to the black_50 color resource, not back to whatever
        // they held before onShow.
        AppUtils.setSecondaryBackgroundColor(LauncherDialogHelper.getActivity(helper), LauncherDialogHelper.getActivity(helper).getResources().getColor(R.color.black_50));
        AppUtils.setPrimaryBackgroundColor(LauncherDialogHelper.getActivity(helper), LauncherDialogHelper.getActivity(helper).getResources().getColor(R.color.black_50));
    }
}
