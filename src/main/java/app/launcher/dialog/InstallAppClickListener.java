package app.launcher.dialog;

import android.view.View;

import com.valdario.launcher.AppObject;

import app.util.AppUtils;
import e.a.a.l_2;

public class InstallAppClickListener implements View.OnClickListener {

    public final LauncherDialogHelper helper;
    public final l_2 dialog;
    public final String packageName;

    public InstallAppClickListener(LauncherDialogHelper helper, l_2 dialog, String packageName) {
        this.helper = helper;
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Uses the application context, so the store search does not depend on the activity that
        // owned the dialog.
        AppUtils.searchInStore(AppObject.getAppContext(), packageName);
    }
}
