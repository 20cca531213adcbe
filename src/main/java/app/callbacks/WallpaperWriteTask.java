/*
 * Runs on the UI thread after a fresh wallpaper download. It closes the loading popup unless auto
 * applying and writes the stream to downloadDir/wallpaper.lwp. It then unpacks that file into the
 * activity's resource folder and reloads the scene.
 */
package app.callbacks;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.WallpaperDetailActivity;

import app.util.AppUtils;
import app.util.ZipUtils;

import java.io.File;
import java.io.InputStream;

public class WallpaperWriteTask implements Runnable {
    public final WallpaperDownloadCallback owner;
    public final InputStream stream;

    public WallpaperWriteTask(WallpaperDownloadCallback owner, InputStream stream) {
        this.owner = owner;
        this.stream = stream;
    }

    @Override
    public void run() {
        if (!owner.autoApply) {
            WallpaperDetailActivity.getLoadingPopup(owner.activity).dismiss();
        }
        String pkFilePath = AppObject.downloadDir + "/wallpaper.lwp";
        File pkFile = new File(pkFilePath);
        // The earlier package is removed before copying, matching the cached path in
        // WallpaperDownloadCallback.
        if (pkFile.exists()) {
            pkFile.delete();
        }
        AppUtils.copyStreamToFile(stream, pkFilePath);
        ZipUtils.unzip(pkFilePath, WallpaperDetailActivity.getResDir(owner.activity));
        WallpaperDetailActivity.callReloadScene(owner.activity);
    }
}
