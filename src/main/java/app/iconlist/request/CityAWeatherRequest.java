package app.iconlist.request;

public class CityAWeatherRequest extends ParamRequest {

    public CityAWeatherRequest() {
        super(ApiUrls.WEATHER_CITY);
    }
}
