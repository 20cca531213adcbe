/*
 * Builds a forecast GET from a LocationModel: setLocation puts latitude, longitude and format into
 * the query and keeps the model, whose appId sendRequest later puts in a header.
 */
package app.iconlist.request;

import com.loopj.android.http.RequestParams;
import com.valdario.launcher.model.weather.LocationModel;

import app.core.AsyncRequestTask;
import app.http.HttpHelper;
import app.http.ResultHandler;

import java.util.HashMap;

/**
 * Asks the weather service for the forecast at a location. The answer is a bare Weather object.
 * The app id that the backend handed out with the location goes in a header.
 */
public class YahooWeatherRequest extends ParamRequest {
    /**
     * Must be set through setLocation before sendRequest, which reads location.appId.
     */
    public LocationModel location;

    public YahooWeatherRequest() {
        super(ApiUrls.WEATHER_FORECAST);
    }

    public void setLocation(LocationModel location) {
        this.location = location;
        // Latitude and longitude go in unchanged, since params holds only strings.
        params.put("lat", location.latitude);
        params.put("lon", location.longitude);
        params.put("format", "json");
    }

    @Override
    public AsyncRequestTask sendRequest(ResultHandler handler) {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("X-Yahoo-App-Id", location.appId);
        return HttpHelper.get(getUrl(), headers, new RequestParams(params), handler);
    }
}
