/*
 * Final step of the loading screen once the app list has loaded. It indexes the apps, requests
 * config and adds dock items and workspace actions, in that order. It then opens the home activity
 * and closes the loading screen.
 */
package app.callbacks;

import android.content.Intent;

import app.listener.AppUpdateListener;
import app.setup.AppEnvironment;
import app.util.Logger;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.activity.LoadActivity;
import com.valdario.launcher.model.App;

import java.util.List;

import org.cocos2dx.lib.R;

public class LoadAppsCallback implements AppUpdateListener {
    public final LoadActivity activity;

    public LoadAppsCallback (LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onAppUpdated(List<App> apps) {
        Logger.info("app load finish");
        AppEnvironment.getAppManager().indexApps();
        LoadActivity.callRequestConfig(activity);
        LoadActivity.callAddDockItems(activity);
        LoadActivity.callAddWorkspaceActions(activity);
        Intent intent = new Intent(activity.getContext(), HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
        // Called after startActivity and finish so the fade-in and fade-out animations replace the
        // default switch between the two screens.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        return true;
    }
}
