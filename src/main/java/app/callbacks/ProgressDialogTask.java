/*
 * Runnable that shows the activity's shared progress dialog with an optional message. On first use
 * it creates the dialog as a spinner that cannot be cancelled by back or by touching outside. The
 * dismiss task hides this same dialog.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.valdario.launcher.activity.BaseActivity;

public class ProgressDialogTask implements Runnable {
    public final BaseActivity activity;
    public final String message;

    public ProgressDialogTask(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (activity.progressDialog == null) {
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.setCanceledOnTouchOutside(false);
            }
            if (activity.progressDialog != null) {
                // A dialog that is already showing is dismissed before being shown again below.
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // A null or empty message leaves the previous message in place, so a reused dialog
                // still shows its last text.
                if (!TextUtils.isEmpty(message)) {
                    activity.progressDialog.setMessage(message);
                }
            }
            activity.progressDialog.show();
        } catch (Exception e) {
            // Any exception is printed and not rethrown.
            e.printStackTrace();
        }
    }
}
