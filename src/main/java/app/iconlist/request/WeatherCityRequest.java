/*
 * Binds ParamRequest to the weather city path, sent as a GET query.
 */
package app.iconlist.request;

public class WeatherCityRequest extends ParamRequest {

    public WeatherCityRequest() {
        super(ApiUrls.WEATHER_CITY);
    }
}
