/*
 * Click handler for the app chooser's install button. It dismisses the dialog and opens a store
 * search for the stored package, using the application context rather than the activity.
 */
package app.launcher.dialog;

import android.view.View;

import com.valdario.launcher.AppObject;

import app.util.AppUtils;
import com.afollestad.materialdialogs.MaterialDialog;

public class InstallAppClickListener implements View.OnClickListener {

    public final LauncherDialogHelper helper;
    public final MaterialDialog dialog;
    public final String packageName;

    public InstallAppClickListener(LauncherDialogHelper helper, MaterialDialog dialog, String packageName) {
        this.helper = helper;
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppUtils.searchInStore(AppObject.getAppContext(), packageName);
    }
}
