/*
 * Click handler that only dismisses the dialog it was given; LauncherDialogHelper attaches it to
 * the retry dialog's close icon.
 */
package app.launcher.dialog;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public class DismissClickListener implements View.OnClickListener {

    public final LauncherDialogHelper helper;
    public final MaterialDialog dialog;

    public DismissClickListener(LauncherDialogHelper helper, MaterialDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
