/*
 * Handles the wallpaper category response for WallpaperTypeFragment. onSuccess reads code, message
 * and result from the JSON body, and for code 200 decodes result into ResMode items that replace
 * the fragment's list. An empty result with no items held shows the server error instead. After a
 * 200 response it notifies the load listener and the adapter and stops the refresh spinner. Any
 * other code goes to onFailure, which notifies the listener, shows the error when the list is
 * empty and also stops the spinner.
 */
package app.home;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.valdario.launcher.model.ResMode;
import com.valdario.launcher.model.ResponseModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.http.ResultHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperCategoryCallback extends ResultHandler {
    public final WallpaperTypeFragment fragment;

    public WallpaperCategoryCallback(WallpaperTypeFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onSuccess(String result) {
        ResponseModel response = new ResponseModel();

        try {
            JSONObject jsonObject = new JSONObject(result);
            response.code = jsonObject.getInt("code");
            // The text field is read from "message", unlike the "msg" key in the app list
            // response. A missing key throws and leaves the fields after it unset.
            response.msg = jsonObject.getString("message");
            response.result = jsonObject.getString("result");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Compares the code against 200 directly. Any other code, or a body that does not parse,
        // is handled as a failure.
        if (response.code == 200) {
            Gson gson = new Gson();

            Type type = new WallpaperCategoryTypeToken(this).getType();

            // Gson returns null for a null result string, and the check below treats that like an
            // empty list.
            List<ResMode> resModes = gson.fromJson(response.result, type);

            // A non-empty list replaces the held items and clears the loading flag. An empty one
            // never clears what is already shown.
            if (resModes != null && resModes.size() != 0) {
                WallpaperTypeFragment.getResModes(fragment).clear();
                WallpaperTypeFragment.getResModes(fragment).addAll(resModes);
                WallpaperTypeFragment.setLoading(fragment, false);
                Log.i("WallpaperCategoryFragment", "" + WallpaperTypeFragment.getResModes(fragment).size
                        ());
            } else {
                if (WallpaperTypeFragment.getResModes(fragment).size() == 0) {
                    // errorShown is what lets WallpaperRetryClickListener reload when the error
                    // view is tapped.
                    fragment.loadingMore = true;
                    WallpaperTypeFragment.setErrorShown(fragment, true);
                    if (WallpaperTypeFragment.getErrorView(fragment) != null) {
                        WallpaperTypeFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
                        WallpaperTypeFragment.getErrorView(fragment).setText(R.string.error_server);
                    }
                }
            }
            // The load listener is notified whether or not any items arrived.
            if (fragment.loadListener != null) {
                fragment.loadListener.onLoadMore();
            }

            if (WallpaperTypeFragment.getAdapter(fragment) != null) {
                WallpaperTypeFragment.getAdapter(fragment).notifyDataSetChanged();
            }

            if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                fragment.swipeLayout.setRefreshing(false);
            }
        } else {
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        if (fragment.loadListener != null) {
            fragment.loadListener.onLoadMore();
        }
        // Items already held stay on screen; the error appears only when there is nothing to
        // display.
        if (WallpaperTypeFragment.getResModes(fragment).size() == 0) {
            WallpaperTypeFragment.setErrorShown(fragment, true);
            if (WallpaperTypeFragment.getErrorView(fragment) != null) {
                WallpaperTypeFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
                WallpaperTypeFragment.getErrorView(fragment).setText(R.string.error_server);
            }
        }
        if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
            fragment.swipeLayout.setRefreshing(false);
        }
    }
}
