/*
 * Turns the resource list response into ResMode items for one ResCategoryFragment and updates it
 * through its static accessors: a non-empty list replaces resModes, while an empty one with
 * nothing shown marks the load failed and shows the server error. Views are null-checked because
 * the request can finish before the fragment's view exists.
 */
package app.home;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.valdario.launcher.model.ResMode;
import com.valdario.launcher.model.ResponseModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.lang.reflect.Type;
import java.util.List;

import app.http.ResultHandler;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the resource list response for one ResCategoryFragment. Success with code 200 and
 * failure (any other answer too) call the fragment's loadListener.onLoadMore when it is set.
 */
public class ResListCallback extends ResultHandler {
    public final ResCategoryFragment fragment;

    public ResListCallback(ResCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String string) {
        Log.i("HomeFragment", string);
        ResponseModel response = new ResponseModel();

        try {
            JSONObject object = new JSONObject(string);
            response.code = object.getInt("code");
            response.msg = object.getString("message");
            response.result = object.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any other code, or a body that does not parse, is handled as a failure.
        if (response.code == 200) {
            Gson gson = new Gson();
            Type type = new ResModeListTypeToken(ResListCallback.this).getType();
            List<ResMode> resModes = gson.fromJson(response.result, type);
            // The whole list is replaced, not appended to, so each response shows exactly what the
            // server sent.
            if (resModes != null && resModes.size() != 0) {
                ResCategoryFragment.getResModes(fragment).clear();
                ResCategoryFragment.getResModes(fragment).addAll(resModes);
                ResCategoryFragment.setLoading(fragment, false);
                Log.i("HomeFragment", "" + ResCategoryFragment.getResModes(fragment).size());
            } else if (ResCategoryFragment.getResModes(fragment).size() == 0) {
                fragment.loadingMore = true;
                ResCategoryFragment.setLoadFailed(fragment, true);
                if (ResCategoryFragment.getErrorView(fragment) != null) {
                    ResCategoryFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
                    ResCategoryFragment.getErrorView(fragment).setText(R.string.error_server);
                }
            }

            // Pairs with the onPullRefresh call made when the request was sent.
            if (fragment.loadListener != null) {
                fragment.loadListener.onLoadMore();
            }

            if (ResCategoryFragment.getResAdapter(fragment) != null) {
                ResCategoryFragment.getResAdapter(fragment).notifyDataSetChanged();
            }

            // Stops the refresh spinner if one is running.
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

        // Items from an earlier load stay visible and no error is shown; only an empty list turns
        // into the error state.
        if (ResCategoryFragment.getResModes(fragment).size() == 0) {
            ResCategoryFragment.setLoadFailed(fragment, true);
            if (ResCategoryFragment.getErrorView(fragment) != null) {
                ResCategoryFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
                ResCategoryFragment.getErrorView(fragment).setText(R.string.error_server);
            }
        }
        if (fragment.swipeLayout != null && fragment.swipeLayout.isRefreshing()) {
            fragment.swipeLayout.setRefreshing(false);
        }
    }
}
