/*
 * Shows a forecast list in a RecyclerView, one row per day with the day label, the high/low
 * temperature and a weather icon. The icon URL comes from the forecast itself unless a base URL
 * was given. In that case it is built from the base and the forecast's code.
 */
package app.iconlist.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.model.weather.Forecast;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.ImageLoader;

import java.util.List;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherAdapter.WeatherHolder> {
    public List<Forecast> forecasts;
    public String iconBaseUrl;

    public WeatherAdapter(List<Forecast> forecasts, String iconBaseUrl) {

        this.forecasts = forecasts;
        this.iconBaseUrl = iconBaseUrl;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty rather than failing.
        return forecasts == null ? 0 : forecasts.size();
    }

    @Override
    public WeatherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather, parent, false);
        return new WeatherHolder(view);
    }

    @Override
    public void onBindViewHolder(WeatherHolder holder, int position) {
        Forecast forecast = forecasts.get(position);
        holder.dayText.setText(forecast.day);
        // Example: high 25 and low 18 give "25/18" followed by the degree Celsius sign.
        holder.tempText.setText(forecast.high + "/" + forecast.low + "\u2103");
        String iconUrl;
        // TextUtils.isEmpty is true for both null and "", so either falls back to the forecast's
        // own URL; with base B and code 32 the URL is B32.gif.
        if (TextUtils.isEmpty(iconBaseUrl)) {
            iconUrl = forecast.getIconUrl();
        } else {
            iconUrl = iconBaseUrl + forecast.code + ".gif";
        }
        ImageLoader.loadPreview(holder.iconView, iconUrl);
    }

    class WeatherHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public ImageView iconView;
        public TextView tempText;

        public WeatherHolder(View view) {
            super(view);

            dayText = (TextView) view.findViewById(R.id.tv_weather_day);
            iconView = (ImageView) view.findViewById(R.id.iv_weather_icon);
            tempText = (TextView) view.findViewById(R.id.tv_weather_temp);
        }
    }
}
