/*
 * When run, shows the wallpaper detail activity's loading dialog with an optional message. The
 * dialog is created on first use as a non-cancelable spinner and stored on the activity, where
 * DismissDialogRunnable later finds it.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.valdario.launcher.activity.WallpaperDetailActivity;

public class ProgressDialogRunnable implements Runnable {

    public final WallpaperDetailActivity activity;
    public final String message;

    public ProgressDialogRunnable(WallpaperDetailActivity wallpaperDetailActivity, String message) {
        this.activity = wallpaperDetailActivity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (WallpaperDetailActivity.getLoadingDialog(this.activity) == null) {
                WallpaperDetailActivity.setLoadingDialog(this.activity, new ProgressDialog(this.activity));
                WallpaperDetailActivity.getLoadingDialog(this.activity).setProgressStyle(ProgressDialog.STYLE_SPINNER);
                WallpaperDetailActivity.getLoadingDialog(this.activity).setCancelable(false);
                WallpaperDetailActivity.getLoadingDialog(this.activity).setCanceledOnTouchOutside(false);
            }
            if (WallpaperDetailActivity.getLoadingDialog(this.activity) != null) {
                // A dialog already on screen is dismissed and shown again below, so the new
                // message appears on a freshly shown dialog.
                if (WallpaperDetailActivity.getLoadingDialog(this.activity).isShowing()) {
                    WallpaperDetailActivity.getLoadingDialog(this.activity).dismiss();
                }
                // A null or empty message keeps the previous text.
                if (!TextUtils.isEmpty(this.message)) {
                    WallpaperDetailActivity.getLoadingDialog(this.activity).setMessage(this.message);
                }
            }
            WallpaperDetailActivity.getLoadingDialog(this.activity).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
