package app.home;

import com.google.gson.Gson;

import com.valdario.launcher.model.weather.Weather;

import app.http.ResultHandler;

public class WeatherCallback extends ResultHandler {

    public final NotifyFragment fragment;

    public WeatherCallback(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // Builds a Weather from the response body. On failure the only step is hiding the
        // weather.
        Weather weather = new Gson().fromJson(response, Weather.class);
        fragment.renderWeather(weather);
    }

    @Override
    public void onFailure() {
        fragment.showWeather(false);
    }
}
