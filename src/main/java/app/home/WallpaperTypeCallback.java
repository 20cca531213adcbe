/*
 * Fills the static wallpaper type list shared by every ResCategoryFragment from the server
 * response, then shows the fragment's category bar and refreshes its tab strip. Views are
 * null-checked because the request starts in onCreate before the view exists; onCreateView then
 * shows the bar from the stored list.
 */
package app.home;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.valdario.launcher.model.ResponseModel;
import com.valdario.launcher.model.WallpaperType;

import java.lang.reflect.Type;
import java.util.List;

import app.http.ResultHandler;
import app.util.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperTypeCallback extends ResultHandler{
    public final ResCategoryFragment fragment;

    public WallpaperTypeCallback(ResCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("LongLogTag")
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

        if(response.code == 200) {
            Gson gson = new Gson();
            Type type = new WallpaperTypeListTypeToken(WallpaperTypeCallback.this).getType();
            List<WallpaperType> types = gson.fromJson(response.result, type);
            // An empty list or a code other than 200 leaves earlier types and the bar as they
            // were.
            if (types != null && types.size() > 0) {
                Logger.info("HomeFragment: type size = " + types.size());
                // Cleared and refilled in place, since the tab adapter holds this same list.
                ResCategoryFragment.getWallpaperTypes().clear();
                ResCategoryFragment.getWallpaperTypes().addAll(types);

                if (ResCategoryFragment.getAppBarLayout(fragment) != null) {
                    ResCategoryFragment.getAppBarLayout(fragment).setVisibility(View.VISIBLE);
                }

                if (ResCategoryFragment.getTabAdapter(fragment) != null) {
                    ResCategoryFragment.getTabAdapter(fragment).notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
