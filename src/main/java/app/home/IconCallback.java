/*
 * Handles the icon list response for an IconFragment. onSuccess reads code, msg and result from
 * the JSON envelope. When result.success() holds, it parses result with Gson into IconModel
 * entries that replace the fragment's items; otherwise it goes to onFailure. Both paths end the
 * fragment's loading state: the refresh callback hears onLoadFinished and the swipe spinner stops.
 * Both paths show the server error only while the item list is still empty, so rows already on
 * screen stay visible.
 */
package app.home;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.model.ResponseModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.http.ResultHandler;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IconCallback extends ResultHandler {
    public final IconFragment fragment;

    public IconCallback(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        Log.i("IconFragment", response);
        ResponseModel result = new ResponseModel();
        // A malformed body is only logged. The fields keep whatever the ResponseModel constructor
        // gave them, and success() then decides from those values.
        try {
            JSONObject json = new JSONObject(response);
            result.code = json.getInt("code");
            result.msg = json.getString("msg");
            result.result = json.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (result.success()) {
            Log.i("HomeActivity", "success");
            Gson gson = new Gson();
            Type type = new IconTypeToken(this).getType();
            List<IconModel> list = gson.fromJson(result.result, type);
            // An empty or missing list leaves the current items in place. The error text appears
            // only when there is nothing at all to show.
            if (list == null || list.size() == 0) {
                if (IconFragment.getItems(fragment).size() == 0) {
                    fragment.hasError = true;
                    IconFragment.setError(fragment, true);
                    if (IconFragment.getErrorView(fragment) != null) {
                        IconFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
                        IconFragment.getErrorView(fragment).setText(R.string.error_server);
                    }
                }
            } else {
                // Clearing and then refilling keeps the same list object that was handed to the
                // adapter, so notifyDataSetChanged below sees the new rows.
                IconFragment.getItems(fragment).clear();
                IconFragment.getItems(fragment).addAll(list);
                IconFragment.setLoaded(fragment, false);
                Log.i("IconFragment", "" + IconFragment.getItems(fragment).size());
            }
            if (fragment.refreshCallback != null)
                fragment.refreshCallback.onLoadFinished();
            if (IconFragment.getAdapter(fragment) != null)
                IconFragment.getAdapter(fragment).notifyDataSetChanged();
            // Stops the pull-to-refresh spinner if this load was started by a swipe.
            if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
                fragment.swipeLayout.setRefreshing(false);
            }
        } else {
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        if (fragment.refreshCallback != null)
            fragment.refreshCallback.onLoadFinished();
        if (IconFragment.getItems(fragment).size() == 0) {
            IconFragment.setError(fragment, true);
            if (IconFragment.getErrorView(fragment) != null) {
                IconFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
                IconFragment.getErrorView(fragment).setText(R.string.error_server);
            }
        }
        if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
            fragment.swipeLayout.setRefreshing(false);
        }
    }
}
