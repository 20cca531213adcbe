/*
 * Click handler for one app row in search results. It opens that app, returns to the home screen,
 * and then records the app among the recent apps held by the home activity.
 */
package app.callbacks;

import android.view.View;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.SearchActivity;
import com.valdario.launcher.model.App;

import app.util.DensityUtils;
import app.util.Logger;

public class AppItemClickHandler implements View.OnClickListener {
    public final SearchActivity activity;
    public final App app;

    public AppItemClickHandler(SearchActivity activity, App app) {
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        // Each handler is bound to the single app passed to its constructor, so every row needs
        // its own instance.
        DensityUtils.openApp(v.getContext(), app, null);
        SearchActivity.invokeShowHome(activity);
        // The recent apps update runs last, and a failure there is only logged.
        try {
            AppObject.getHomeActivity().getRecentAppStore().addRecent(app);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
