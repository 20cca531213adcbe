/*
 * Handles a tap on a theme entry of the notify page. The position indexes fragment.apps, which
 * NotifyCallback keeps matched to the theme URL list. With no click URL, the app's store page is
 * opened by package name; otherwise the URL is opened through a view intent. Either way a
 * Theme_Click event is logged, labelled with whichever of the two was used.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valdario.launcher.model.APPCommModel;

import app.tracking.EventDispatcher;
import app.util.AppUtils;

public class ThemeItemClickListener implements NotifyFragment.ItemClickListener {

    public final NotifyFragment fragment;

    public ThemeItemClickListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexSelected(int position) {
        APPCommModel appCommModel = fragment.apps.get(position);
        if (appCommModel != null) {
            if (TextUtils.isEmpty(appCommModel.clickUrl)) {
                AppUtils.openStorePage(fragment.activity, appCommModel.pkgName);
                EventDispatcher.dispatch("L_Notification", "Theme_Click", appCommModel.pkgName, 0);
            } else {
                EventDispatcher.dispatch("L_Notification", "Theme_Click", appCommModel.clickUrl, 0);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(appCommModel.clickUrl);
                intent.setData(uri);
                fragment.activity.startActivity(intent);
            }
        }
    }
}
