package app.callbacks;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.valdario.launcher.activity.BaseActivity;

/**
 * Shows the activity's shared progress dialog and creates it on first use.
 */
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
            // Created once and then reused. It cannot be cancelled by back or by touching outside.
            if (BaseActivity.getProgressDialog(activity) == null) {
                BaseActivity.setProgressDialog(activity, new ProgressDialog(activity));
                BaseActivity.getProgressDialog(activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
                BaseActivity.getProgressDialog(activity).setCancelable(false);
                BaseActivity.getProgressDialog(activity).setCanceledOnTouchOutside(false);
            }
            if (BaseActivity.getProgressDialog(activity) != null) {
                // A dialog that is already showing is dismissed and shown again, so a new message
                // takes effect.
                if (BaseActivity.getProgressDialog(activity).isShowing()) {
                    BaseActivity.getProgressDialog(activity).dismiss();
                }
                // A null or empty message keeps the previous text.
                if (!TextUtils.isEmpty(message)) {
                    BaseActivity.getProgressDialog(activity).setMessage(message);
                }
            }
            BaseActivity.getProgressDialog(activity).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
