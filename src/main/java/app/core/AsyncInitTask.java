/*
 * Startup work run as a Runnable. It creates the shared file cache under the skull_launcher/cache
 * path, stores the app's download directory in a static field and logs it, then calls initUmeng.
 */
package app.core;

import android.os.Build;

import app.iconlist.request.FileCache;
import app.util.Logger;
import com.valdario.launcher.AppObject;

public class AsyncInitTask implements Runnable {
    public final AppObject app;

    public AsyncInitTask(AppObject appObject) {
        app = appObject;
    }

    @Override
    public void run() {
        Logger.debug(" --> Start to init async !!!! " + Build.BRAND.toLowerCase());
        AppObject.fileCache = FileCache.getInstance(AppObject.getAppContext(), "skull_launcher/cache");
        // The directory is stored before it is logged, so the log shows the value other code reads
        // from AppObject.downloadDir.
        AppObject.downloadDir = this.app.getDownloadDir();
        Logger.debug("lwp_res_dir : " + AppObject.downloadDir);
        this.app.initUmeng();
        Logger.debug(" --> Init Async Over !!!!");
    }
}
