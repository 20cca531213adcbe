/*
 * Click handler for the app chooser's change button. It closes the dialog, then, if the home
 * activity is still alive, sets a pending index of 2 and opens the app drawer's quick entry for
 * the stored package.
 */
package app.launcher.dialog;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valdario.launcher.activity.HomeActivity;

public class ChangeAppClickListener implements View.OnClickListener {

    public final LauncherDialogHelper helper;
    public final MaterialDialog dialog;
    public final String packageName;

    public ChangeAppClickListener(LauncherDialogHelper helper, MaterialDialog dialog, String packageName) {
        this.helper = helper;
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // A late click after the activity is gone or finishing only dismisses the dialog and never
        // touches the drawer.
        if (LauncherDialogHelper.getActivity(helper) != null && !LauncherDialogHelper.getActivity(helper).isFinishing()) {
            HomeActivity.setPendingIndex(LauncherDialogHelper.getActivity(helper), 2);
            LauncherDialogHelper.getActivity(helper).getAppDrawer().openByQuickEntry(packageName);
        }
    }
}
