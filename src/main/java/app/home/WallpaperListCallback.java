/*
 * Handles the wallpaper list response for WallpaperListFragment. It reads code, msg and result
 * from the JSON envelope. On success it replaces the fragment's wallpapers with the parsed list.
 * If the list is empty and nothing is shown yet, it flags an error and shows the server error text
 * instead. Either way it then signals refreshCallback, refreshes the adapter and stops the refresh
 * spinner. A failed envelope goes to onFailure, which does the same finishing steps and shows the
 * error only when the list is empty.
 */
package app.home;

import android.view.View;

import com.google.gson.Gson;
import com.valdario.launcher.model.ResponseModel;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.Logger;

public class WallpaperListCallback extends ResultHandler {

    public final WallpaperListFragment fragment;
    public WallpaperListCallback(WallpaperListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onSuccess(String result) {
        Logger.info(" res list :" + result);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jsonObject = new JSONObject(result);
            responseModel.code = jsonObject.getInt("code");
            responseModel.msg = jsonObject.getString("msg");
            responseModel.result = jsonObject.getString("result");
        }catch (JSONException e){
            // A parse error is logged, and success() then judges the partly filled model.
            Logger.logException(e);
        }
        if (responseModel.success()) {
           Logger.info("success");
           Gson gson=new Gson();
            Type type=new WallpaperListTypeToken(this).getType();
            List<WallpaperModel> list=gson.fromJson(responseModel.result,type);
            if(list==null||list.size()==0){
                // Wallpapers already on screen stay after an empty reply, and the error appears
                // only when there is nothing to show.
                if(WallpaperListFragment.getWallpapers(fragment).size()==0){
                    fragment.hasError=true;
                    WallpaperListFragment.setErrorShown(fragment,true);
                    if(WallpaperListFragment.getErrorView(fragment)!=null){
                        WallpaperListFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
                        WallpaperListFragment.getErrorView(fragment).setText(R.string.error_server);
                    }
                }
            }else {
                // Clearing before adding replaces the old items instead of appending to them, so a
                // refresh does not duplicate entries.
                WallpaperListFragment.getWallpapers(fragment).clear();
                WallpaperListFragment.getWallpapers(fragment).addAll(list);

                // The list is non-empty in this branch, so this always sets loading to false.
                WallpaperListFragment.setLoading(fragment, list.size() == 0);

                Logger.info(" size :" + WallpaperListFragment.getWallpapers(fragment).size());
            }

            // Runs after both an empty and a filled result. When success() is false, onFailure
            // runs instead.
            if(fragment.refreshCallback!=null) fragment.refreshCallback.onLoadFinished();

            // The adapter is refreshed after both branches, so an error result also redraws the
            // now unchanged list.
            if(WallpaperListFragment.getAdapter(fragment)!=null){
                WallpaperListFragment.getAdapter(fragment).notifyDataSetChanged();
            }

            if(fragment.swipeLayout!=null){
                if(fragment.swipeLayout.isRefreshing()){
                    fragment.swipeLayout.setRefreshing(false);
                }
            }
        } else {
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        // Unlike the empty-result path in onSuccess, this sets only the error-shown flag and
        // leaves hasError as it was.
        if(fragment.refreshCallback!=null) fragment.refreshCallback.onLoadFinished();
        if(WallpaperListFragment.getWallpapers(fragment).size()==0){
            WallpaperListFragment.setErrorShown(fragment,true);
            if(WallpaperListFragment.getErrorView(fragment)!=null){
                WallpaperListFragment.getErrorView(fragment).setVisibility(View.VISIBLE);
                WallpaperListFragment.getErrorView(fragment).setText(R.string.error_server);
            }
        }
        // The spinner stops whether or not the error was shown.
        if(fragment.swipeLayout!=null && fragment.swipeLayout.isRefreshing()){
            fragment.swipeLayout.setRefreshing(false);
        }
    }
}
