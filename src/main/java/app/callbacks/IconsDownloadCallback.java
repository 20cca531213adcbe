/*
 * Download listener for an icon series zip on the icons screen. On completion it unpacks the
 * archive into the series folder and rescans the icon files, then posts the grid refresh to the UI
 * thread through IconsRefreshTask. A failed unzip, like a failed download, closes the screen,
 * while cancellation only hides the loading dialog.
 */
package app.callbacks;

import app.http.TransferListener;
import app.util.Logger;
import app.util.ZipUtils;

import com.valdario.launcher.activity.IconsActivity;

import java.io.File;

public class IconsDownloadCallback implements TransferListener {
    public final IconsActivity activity;
    public final File file;

    public IconsDownloadCallback (IconsActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onStart(String filePath) {
        Logger.info("on start");
    }

    @Override
    public void onCancel() {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onComplete() {
        String filePath = file.getAbsolutePath();
        boolean unzip = ZipUtils.unzip(filePath, IconsActivity.getSeriesDir(activity).getAbsolutePath()+ File.separator);
        if (unzip) {
            Logger.info("unzip finish !");
            // The scan runs here, before the refresh is posted, so the adapter already has the new
            // files when it redraws.
            IconsActivity.callScanIconFiles(activity, IconsActivity.getSeriesDir(activity));
            activity.runOnUiThread(new IconsRefreshTask(this));
        } else {
            Logger.info("unzip failed !");
            activity.dismissLoadingDialog();
            activity.finish();
        }
        // The downloaded zip is deleted in both outcomes, after unpacking has finished with it.
        file.delete();
    }

    @Override
    public void onProgress(long currentOffset, long length, int progress, String saveParent, String fileName) {
        // Logged as a fraction of the total, e.g. 512 of 2048 bytes logs 0.25.
        Logger.info("progress: = " + ((double) currentOffset / (double) length));
    }

    /**
     * A failed download, like a failed unzip, closes the icons screen rather than leaving it open
     * without icons.
     */
    @Override
    public void onFailure() {
        activity.dismissLoadingDialog();
        activity.finish();
    }
}
