/*
 * Handles the location lookup for the notify page's weather card. A success reply is read as a
 * code/msg/result envelope. When it reports success, the result string is parsed into a
 * LocationModel, the fetch time is stored, and the fragment is told to load the forecast with it.
 * Every other outcome, including a network failure, hides the weather.
 */
package app.home;

import com.google.gson.Gson;

import com.valdario.launcher.model.ResponseModel;
import com.valdario.launcher.model.weather.LocationModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.ResultHandler;
import app.util.PreferenceStore;
import app.util.Logger;

public class LocationCallback extends ResultHandler {

    public final NotifyFragment fragment;

    public LocationCallback(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // The update control is made clickable again first, so a new refresh can be requested
        // whatever the reply holds.
        if (fragment.weatherUpdateLayout != null) {
            fragment.weatherUpdateLayout.setClickable(true);
        }
        Logger.info("location = " + response);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject object = new JSONObject(response);
            // A missing code, msg or result throws JSONException, which hides the weather.
            responseModel.code = object.getInt("code");
            responseModel.msg = object.getString("msg");
            responseModel.result = object.getString("result");
            if (responseModel.success()) {
                // The time is stored before the result is parsed, so it records a successful reply
                // even if the model then turns out null.
                PreferenceStore.getInstance().setLocationUpdate(System.currentTimeMillis());
                Gson gson = new Gson();
                LocationModel model = gson.fromJson(responseModel.result, LocationModel.class);
                if (model != null) {
                    fragment.iconPrefix = model.iconUrlPrefix;
                    fragment.loadForecast(model);
                } else {
                    fragment.showWeather(false);
                }
            } else {
                fragment.showWeather(false);
            }
        } catch (JSONException e) {
            fragment.showWeather(false);
            Logger.logException(e);
        }
    }

    @Override
    public void onFailure() {
        fragment.showWeather(false);
        if (fragment.weatherUpdateLayout != null) {
            fragment.weatherUpdateLayout.setClickable(true);
        }
        Logger.error("load Location failed");
    }
}
