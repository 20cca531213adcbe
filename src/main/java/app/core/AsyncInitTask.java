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
        // Despite its name, analyticsTracker receives the "skull_launcher/cache" file cache, and
        // appVersionName below receives the download dir.
        AppObject.analyticsTracker = FileCache.getInstance(AppObject.getAppContext(), "skull_launcher/cache");
        AppObject.appVersionName = this.app.getDownloadDir();
        Logger.debug("lwp_res_dir : " + AppObject.appVersionName);
        this.app.initUmeng();
        Logger.debug(" --> Init Async Over !!!!");
    }
}
