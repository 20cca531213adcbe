/*
 * Click handler for the retry dialog's try button. It dismisses the dialog, reports a
 * Default_Again_Click event with a manufacturer:model:sdk record, and opens the system
 * default-apps settings from the home activity.
 */
package app.launcher.dialog;

import android.os.Build;
import android.view.View;

import app.tracking.EventDispatcher;
import app.util.AppUtils;
import com.afollestad.materialdialogs.MaterialDialog;

public class RetryDefaultClickListener implements View.OnClickListener {

    public final LauncherDialogHelper helper;
    public final MaterialDialog dialog;

    public RetryDefaultClickListener(LauncherDialogHelper helper, MaterialDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String record = Build.MANUFACTURER + ":" + Build.MODEL + ":" + Build.VERSION.SDK_INT;
        EventDispatcher.dispatch("L_DeskTop", "Default_Again_Click", record, 0L);
        AppUtils.openDefaultAppsSettings(LauncherDialogHelper.getActivity(helper));
    }
}
