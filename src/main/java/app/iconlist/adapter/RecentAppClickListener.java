/*
 * Opens an app tapped in the recent list. An app of type 0 is added to the home activity's recent
 * store and then launched. Any other type logs a recommend-click tracking event with its package
 * name and opens that package's store page.
 */
package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.App;

import app.tracking.EventDispatcher;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.Logger;

public class RecentAppClickListener implements View.OnClickListener {
    public final AppGroupAdapter adapter;
    public final App app;

    public RecentAppClickListener(AppGroupAdapter adapter, App app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (app.type == 0) {
            Logger.info("save receent app");
            AppObject.getHomeActivity().getRecentAppStore().addRecent(app);
            DensityUtils.openApp(v.getContext(), app, null);
        }else {

            EventDispatcher.dispatch("L_APP_SEARCH", "Recommend Click",app._packageName,0L) ;
            AppUtils.openStorePage(AppObject.getInstance(),app._packageName);
        }
    }
}
