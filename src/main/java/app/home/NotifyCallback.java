/*
 * Fills the notify page with recommended apps, wallpapers and icon packs from a code/msg/result
 * reply. The result string is parsed with Gson into a NotifyModel, and its lists are stored on the
 * fragment. The first icon's preview is loaded into the weather icon view. The wallpaper and theme
 * URL lists are rebuilt so each URL sits at the same index as its model. The adapters are then
 * refreshed, and the theme row is shown only when it has entries.
 */
package app.home;

import com.google.gson.Gson;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.valdario.launcher.model.APPCommModel;
import com.valdario.launcher.model.NotifyModel;
import com.valdario.launcher.model.ResponseModel;
import com.valdario.launcher.model.WallpaperModel;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.ImageLoader;
import app.util.Logger;

public class NotifyCallback extends ResultHandler {

    public final NotifyFragment fragment;

    public NotifyCallback(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("skull_launcher", response);
        ResponseModel responseModel = new ResponseModel();
        // A parse error is only logged, so success() is then checked on whatever fields were set
        // before the failure.
        try {
            JSONObject object = new JSONObject(response);
            responseModel.code = object.getInt("code");
            responseModel.msg = object.getString("msg");
            responseModel.result = object.getString("result");
        } catch (Exception e) {
            Logger.logException(e);
        }
        if (responseModel.success()) {
            try {
                Gson gson = new Gson();
                Type type = new NotifyTypeToken(this).getType();
                NotifyModel notifyModel = gson.fromJson(responseModel.result, type);
                // A null model leaves every fragment list and view as it was.
                if (notifyModel == null) return;
                fragment.apps = notifyModel.app;
                fragment.wallpapers = notifyModel.wallpaper;
                fragment.icons = notifyModel.icon;
                if (fragment.icons != null && fragment.icons.size() > 0) {
                    fragment.iconUrl = fragment.icons.get(0).previewPath;
                    ImageLoader.loadPreview(fragment.weatherIcon, fragment.iconUrl);
                }
                if (fragment.wallpapers != null && fragment.wallpapers.size() > 0) {
                    // The URL list is cleared only when new wallpapers arrive. A null or empty
                    // list keeps the previous URLs.
                    fragment.wallpaperUrls.clear();
                    for (Iterator<WallpaperModel> it = fragment.wallpapers.iterator(); it.hasNext(); ) {
                        WallpaperModel w = it.next();
                        if (w != null) {
                            fragment.wallpaperUrls.add(w.guidePath);
                        } else {
                            // Skipped entries leave the list too, so a tapped URL index is the
                            // wallpaper's index.
                            it.remove();
                        }
                    }
                }
                if (fragment.apps != null && fragment.apps.size() > 0) {
                    fragment.themeUrls.clear();
                    for (Iterator<APPCommModel> it = fragment.apps.iterator(); it.hasNext(); ) {
                        APPCommModel app = it.next();
                        // Themes with no large preview path leave both lists, keeping indexes matched.
                        if (app != null && !TextUtils.isEmpty(app.larPrePath)) {
                            fragment.themeUrls.add(app.larPrePath);
                        } else {
                            it.remove();
                        }
                    }
                }
                // The wallpaper adapter is refreshed even when no wallpapers came back.
                fragment.wallpaperAdapter.notifyDataSetChanged();
                if (fragment.themeUrls != null && fragment.themeUrls.size() > 0) {
                    fragment.themeContainer.setVisibility(View.VISIBLE);
                    fragment.themeAdapter.notifyDataSetChanged();
                } else {
                    fragment.themeContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public void onFailure() {
        // A failed request only logs and leaves the page unchanged.
        Log.i("skull_launcher", "fail ----");
    }
}
