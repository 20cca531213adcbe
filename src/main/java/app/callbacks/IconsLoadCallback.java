/*
 * Download listener used during startup to fetch the icon pack into a target folder. Completion,
 * failure and cancellation all end in loading the desktop items, so startup carries on with or
 * without icons. Only a successful unzip stores the series name as the current icon set.
 */
package app.callbacks;

import app.http.TransferListener;
import app.util.PreferenceStore;
import app.util.Logger;
import app.util.ZipUtils;

import com.valdario.launcher.activity.LoadActivity;

import java.io.File;

public class IconsLoadCallback  implements TransferListener {
    public final LoadActivity activity;
    public final File zipFile;
    public final File targetDir;

    public IconsLoadCallback (LoadActivity activity, File zipFile, File targetDir) {
        this.activity = activity;
        this.zipFile = zipFile;
        this.targetDir = targetDir;
    }

    @Override
    public void onStart(String filePath) {
        // start
        Logger.info("loading icon :"+filePath);
    }

    @Override
    public void onCancel() {
        LoadActivity.callLoadDesktopItems(activity);
    }

    @Override
    public void onComplete() {
        boolean unzip = ZipUtils.unzip(zipFile.getAbsolutePath(), targetDir.getAbsolutePath() + File.separator);
        if (unzip) {
            Logger.info("unzip icons zip finish !");
            // The series is saved only when unzip reports success, so a failed unpack leaves the
            // previous icon setting in place.
            PreferenceStore.getInstance().setIconSeries(LoadActivity.getIconSeries(activity));
            activity.runOnUiThread(new LoadIconsDoneTask(this));
        } else {
            Logger.info("unzip failed !");
            // A failed unpack still continues startup through the same task, just without
            // switching the series.
            activity.runOnUiThread(new LoadIconsDoneTask(this));
        }
        // The archive is removed in both outcomes, once unpacking is done with it.
        zipFile.delete();
    }

    @Override
    public void onProgress(long currentOffset, long length, int progress, String saveParent, String fileName) {
        // Logged as a fraction, e.g. 300 of 1200 bytes logs 0.25.
        Logger.info("loading icon progress: = " + ((double) currentOffset / (double) length));
    }

    @Override
    public void onFailure() {
        LoadActivity.callLoadDesktopItems(activity);
    }
}
