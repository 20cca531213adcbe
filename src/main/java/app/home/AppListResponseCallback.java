/*
 * Handles the recommended-app response for AppListFragment. It reads code, msg and result from the
 * JSON body. When the response reports success, it decodes result into app models, replaces the
 * fragment's list or shows a notice when none arrived, and then notifies the refresh callback, the
 * adapter and the swipe layout. onFailure shows the server error and arms a retry, but only when
 * the fragment holds no apps.
 */
package app.home;

import android.view.View;

import com.google.gson.Gson;
import com.valdario.launcher.model.APPCommModel;
import com.valdario.launcher.model.ResponseModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.http.ResultHandler;
import app.util.Logger;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppListResponseCallback extends ResultHandler {
    public final AppListFragment fragment;

    public AppListResponseCallback(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("app list :" + result);
        ResponseModel response = new ResponseModel();

        try {
            // Fields are read in order, and getInt or getString throw on a missing key. A body
            // with code but no msg therefore leaves msg and result unset. The exception is only
            // printed, and success() then decides with whatever was filled.
            JSONObject jsonObject = new JSONObject(result);
            response.code = jsonObject.getInt("code");
            response.msg = jsonObject.getString("msg");
            response.result = jsonObject.getString("result");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When success() is false, nothing below runs.
        if (response.success()) {
            Logger.info("success");
            Gson gson = new Gson();

            // The TypeToken subclass carries the full List<APPCommModel> type, so Gson can build
            // the typed list.
            Type type = new AppListTypeToken(this).getType();

            List<APPCommModel> apps = gson.fromJson(response.result, type);


            // A null or empty list never clears rows already on screen.
            if (apps != null && apps.size() != 0) {
                AppListFragment.getApps(fragment).clear();
                AppListFragment.getApps(fragment).addAll(apps);
                AppListFragment.setListLoaded(fragment, false);
                Logger.debug(" size :" + AppListFragment.getApps(fragment).size());
            } else {
                if(AppListFragment.getApps(fragment).size() == 0) {
                    // hasError lets onViewCreated show the server error if the view is created
                    // after this response.
                    fragment.hasError = true;
                    if(AppListFragment.getNoticeText(fragment) != null) {
                        AppListFragment.getNoticeText(fragment).setVisibility(View.VISIBLE);
                        AppListFragment.getNoticeText(fragment).setText(R.string.tv_app_notification);
                    }
                }
            }

            if (fragment.refreshCallback != null) {
                fragment.refreshCallback.onLoadFinished();
            }

            if (AppListFragment.getAdapter(fragment) != null) {
                AppListFragment.getAdapter(fragment).notifyDataSetChanged();
            }
            if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                fragment.swipeLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure() {
        if (fragment.refreshCallback != null) {
            fragment.refreshCallback.onLoadFinished();
        }
        if (AppListFragment.getApps(fragment).size() == 0) {
            // Setting retryPending lets a tap on the error text start a new load.
            AppListFragment.setRetryPending(fragment, true);
            if (AppListFragment.getErrorText(fragment) != null) {
                AppListFragment.getErrorText(fragment).setVisibility(View.VISIBLE);
                AppListFragment.getErrorText(fragment).setText(R.string.error_server);
            }
        }
    }
}
