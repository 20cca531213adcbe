package app.launcher.dialog;

import android.view.View;

import e.a.a.l_2;

public class DismissClickListener implements View.OnClickListener {

    public final LauncherDialogHelper helper;
    public final l_2 dialog;

    public DismissClickListener(LauncherDialogHelper helper, l_2 dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The close icon only dismisses the dialog. Nothing is recorded, and the pop-enable flag
        // stays cleared.
        dialog.dismiss();
    }
}
