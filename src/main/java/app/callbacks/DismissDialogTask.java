/*
 * Runnable that dismisses the activity's shared progress dialog when one exists and is showing.
 * With no dialog, or a hidden one, it does nothing.
 */
package app.callbacks;

import com.valdario.launcher.activity.BaseActivity;

public class DismissDialogTask implements Runnable {
    public final BaseActivity activity;

    public DismissDialogTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
