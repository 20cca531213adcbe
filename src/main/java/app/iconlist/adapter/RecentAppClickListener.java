package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.App;

import app.tracking.EventDispatcher;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.Logger;

public class RecentAppClickListener implements View.OnClickListener {
    public final AppGroupAdapter fragmentClz;
    public final App listClz;

    public RecentAppClickListener(AppGroupAdapter fragmentClz, App listClz) {
        this.fragmentClz = fragmentClz;
        this.listClz = listClz;
    }

    @Override
    public void onClick(View v) {
        // Type 0 items are added to recents before launch. Any other type logs a tap on its
        // package name and opens the store page for that package.
        if (listClz.type == 0) {
            Logger.info("save receent app");
            AppObject.getHomeActivity().getRecentAppStore().addRecent(listClz);
            DensityUtils.openApp(v.getContext(), listClz, null);
        }else {

            EventDispatcher.dispatch("L_APP_SEARCH", "Recommend Click",listClz._packageName,0L) ;
            AppUtils.openStorePage(AppObject.getInstance(),listClz._packageName);
        }
    }
}
