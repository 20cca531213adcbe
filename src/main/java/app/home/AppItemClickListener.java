/*
 * Handles taps on recommended-app rows. A tap on an item with a package name logs a click event,
 * then opens that package's store page, or views the item's click URL when it has one, and then
 * finishes the host fragment's activity. Long presses do nothing.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.iconlist.adapter.AppCommAdapter;
import app.tracking.EventDispatcher;
import app.util.AppUtils;
import com.valdario.launcher.model.APPCommModel;

public class AppItemClickListener implements AppCommAdapter.AppCommListener {

    public final AppListFragment host;

    public AppItemClickListener(AppListFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View v, APPCommModel appModel) {
        // Items without a package name are dropped before any event is logged.
        if (appModel == null || appModel.pkgName == null) {
            return;
        }
        EventDispatcher.dispatch("L_Theme_Center", "Featured_Click", appModel
                .pkgName, 0);
        // With no click URL the store page is the target; otherwise the URL is handed to whatever
        // activity handles ACTION_VIEW for it.
        if (TextUtils.isEmpty(appModel.clickUrl)) {
            AppUtils.openStorePage(host.getContext(), appModel.pkgName);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appModel.clickUrl));
            host.startActivity(intent);
        }
        host.getActivity().finish();
    }

    @Override
    public void onItemLongClick(View v, APPCommModel appModel) {

    }
}
