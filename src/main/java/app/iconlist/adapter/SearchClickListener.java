/*
 * Logs a tracking event labelled with the device manufacturer and model, sets the pop-set-launcher
 * preference flag, then opens the system default apps settings from the home activity.
 */
package app.iconlist.adapter;

import android.os.Build;
import android.view.View;

import com.valdario.launcher.AppObject;

import app.tracking.EventDispatcher;
import app.util.PreferenceStore;
import app.util.AppUtils;

public class SearchClickListener implements View.OnClickListener {

    public final AppGroupAdapter adapter;

    public SearchClickListener(AppGroupAdapter adapter) {
        this.adapter = adapter;
    }


    @Override
    public void onClick(View v) {
        EventDispatcher.dispatch("L_APP_SEARCH", "Default_Click",Build.MANUFACTURER+":"+ Build.MODEL,0L) ;
        PreferenceStore.getInstance().setPopSetLauncherEnable(true);
        AppUtils.openDefaultAppsSettings(AppObject.getHomeActivity());
    }
}
