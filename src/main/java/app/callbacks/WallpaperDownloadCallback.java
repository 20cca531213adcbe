/*
 * Receives the download of a live wallpaper package for the detail screen. A fresh download is
 * written, unpacked and reloaded on the UI thread through WallpaperWriteTask, while a cached copy
 * gets the same steps directly in onCached. Length and progress updates drive either the loading
 * popup or, with autoApply, the activity's own progress. A failed download closes the screen.
 */
package app.callbacks;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.WallpaperDetailActivity;

import app.iconlist.request.FileCache;
import app.util.AppUtils;
import app.util.ZipUtils;

import java.io.File;
import java.io.InputStream;

public class WallpaperDownloadCallback implements FileCache.DownloadCallback {
    public final WallpaperDetailActivity activity;
    public final boolean autoApply;

    public WallpaperDownloadCallback (WallpaperDetailActivity activity, boolean autoApply) {
        this.activity = activity;
        this.autoApply = autoApply;
    }

    @Override
    public void onSuccess(InputStream fileStream) {
        activity.runOnUiThread(new WallpaperWriteTask(this, fileStream));
    }

    @Override
    public void onCached(InputStream fis) {
        if (autoApply) {
            // With autoApply, the delayed task is scheduled before the cached package is copied
            // and unpacked.
            WallpaperDetailActivity.callPostDelayedTask(activity);
        }
        // Any earlier package at the fixed path is deleted before the copy, as in
        // WallpaperWriteTask.
        String pkFilePath = AppObject.downloadDir + "/wallpaper.lwp";
        File pkFile = new File(pkFilePath);
        if (pkFile.exists()) {
            pkFile.delete();
        }
        AppUtils.copyStreamToFile(fis, pkFilePath);
        // Unpacked into the activity's resource folder, and the scene then reloads from it.
        ZipUtils.unzip(pkFilePath, WallpaperDetailActivity.getResDir(activity));
        WallpaperDetailActivity.callReloadScene(activity);
    }

    @Override
    public void onProgress(int progress) {
        activity.runOnUiThread(new WallpaperProgressTask(this, progress));
    }

    @Override
    public void onLength(int length) {
        activity.runOnUiThread(new WallpaperProgressPopTask(this, length));
    }

    /**
     * A failed download closes the screen, as a failed icon pack does, rather than leaving it
     * waiting with Apply for a package that is not there.
     */
    @Override
    public void onFailure() {
        activity.dismissLoadingDialog();
        activity.finish();
    }
}
