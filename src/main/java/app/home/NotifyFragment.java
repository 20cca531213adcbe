/*
 * Fragment page that shows a weather card with up to four forecast days, horizontal rows of
 * wallpaper and theme preview images, and a native ad. Loading starts in onViewCreated the first
 * time a view exists and in onPageShow after that. The needsLoad flag tells the two cases apart,
 * so a fresh view is not loaded twice. Location and index requests are throttled by the
 * lastLocationFetch and lastIconFetch timestamps, and each callback class is handed this fragment
 * so it can write results back. renderWeather refills the forecast list shared with
 * forecastAdapter and fills the today views, while the update button sends both requests again and
 * disables itself while they are pending.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.model.APPCommModel;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.model.weather.Condition;
import com.valdario.launcher.model.weather.Forecast;
import com.valdario.launcher.model.weather.LocationModel;
import com.valdario.launcher.model.weather.Weather;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.CanStopScrollViewPager;
import com.valdario.launcher.widget.DividerVerticalLeft;
import com.valdario.launcher.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.ads.AdLoader;
import app.iconlist.adapter.WeatherAdapter;
import app.iconlist.request.WeatherCityRequest;
import app.iconlist.request.IndexRequest;
import app.iconlist.request.YahooWeatherRequest;
import app.tracking.EventDispatcher;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.TimeFormatter;

public class NotifyFragment extends BasePageFragment implements View.OnClickListener {

    // -------------------------------------------------------------------------
    // 字段
    // -------------------------------------------------------------------------

    public Activity   activity;
    public View       rootView;
    public FrameLayout adContainer;
    public ViewGroup  weatherLayout;
    public ViewGroup  weatherUpdateLayout;
    public ViewGroup  themeContainer;

    public ImageView      weatherIcon;
    public RecyclerView   wallpaperList;
    public RecyclerView   themeList;
    public View           appMore;
    public View           wallpaperMore;

    public ImageView      todayIcon;
    public TextView       todayTemp;
    public TextView       todayCond;
    public TextView       cityText;
    public TextView       updateTimeText;
    public TextView       tempUnitText;
    public MyRecyclerView forecastView;
    public WeatherAdapter forecastAdapter;

    public IconAdapter wallpaperAdapter;
    public IconAdapter themeAdapter;

    /**
     * Neither this list nor icons is read anywhere in this class; the rows display the URL lists
     * wallpaperUrls and themeUrls instead.
     */
    public List<WallpaperModel> wallpapers;
    public List<IconModel>      icons;
    /**
     * Preview image for the weather icon; prepareViews only loads it when it is already non-empty
     * at view creation.
     */
    public String               iconUrl;
    /**
     * Handed to WeatherAdapter in prepareViews and stamped onto every forecast in renderWeather,
     * so a value set later only reaches forecasts rendered after it changes.
     */
    public String               iconPrefix;
    /**
     * Row width in pixels that IconAdapter divides among its items; while it is 0,
     * onCreateViewHolder falls back to the parent's current width.
     */
    public int                  columnWidth;

    /**
     * Millisecond timestamps of the last automatic requests; starting at 0 makes the first
     * interval check pass, because the current time minus 0 far exceeds any interval.
     */
    public long lastLocationFetch = 0L;
    public long lastIconFetch     = 0L;
    /**
     * True while no loaded view exists (initially and after onDestroyView); onViewCreated loads
     * only when it is true, and onPageShow loads only when it is false.
     */
    public boolean needsLoad      = true;

    public List<APPCommModel> apps;
    /**
     * The adapters keep references to these exact list objects, so updates must change the
     * contents in place; assigning a new list to either field would leave its adapter showing the
     * old one.
     */
    public List<String>       wallpaperUrls = new ArrayList<>();
    public List<String>       themeUrls     = new ArrayList<>();

    /**
     * Shared with forecastAdapter; renderWeather clears and refills this same list, then notifies
     * the adapter.
     */
    public List<Forecast> forecasts = new ArrayList<>();

    public String TAG = "NotifyFragment";

    // -------------------------------------------------------------------------
    // BasePageFragment / Fragment 生命周期
    // -------------------------------------------------------------------------

    public static NotifyFragment newInstance() {
        // Arguments are set to an empty Bundle so getArguments is non-null for later readers.
        NotifyFragment fragment = new NotifyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onPageClose() {
    }

    @Override
    public void onPageShow() {
        // The tracking event is sent on every show, even when loading is skipped.
        EventDispatcher.dispatch("L_DeskTop", "Notify_UI", null, 0L);
        // Before the first view exists onViewCreated performs the loads, so this branch only
        // covers later shows of an existing view; the throttles in the two load methods limit how
        // often requests actually go out.
        if (!needsLoad) {
            // Request setup failures are printed and swallowed so that showing the page never
            // fails because of loading.
            try {
                loadLocationIfDue();
                loadIndexIfDue(false);
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the host is not an Activity. loadNativeAd and showWeather skip their
        // work while this is null.
        activity = (Activity) context;
        Logger.info(TAG + ": onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both rows use 7 dp gaps between items; only the theme row shows the ad overlay on each
        // item.
        wallpaperAdapter = new IconAdapter(wallpaperUrls, 7, false);
        themeAdapter     = new IconAdapter(themeUrls, 7, true);
        // Each listener is handed the fragment so it can react to the chosen position.
        wallpaperAdapter.setListener(new WallpaperItemClickListener(this));
        themeAdapter.setListener(new ThemeItemClickListener(this));
        Logger.info(TAG + ": onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.info(TAG + ": onCreateView");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.notify_page, container, false);
        return rootView;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the loads, since their results are written into these views.
        prepareViews(view);
        if (needsLoad) {
            try {
                loadLocationIfDue();
                loadIndexIfDue(false);
                loadNativeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when loading threw, so onPageShow becomes responsible for the next loads.
        needsLoad = false;
        Logger.info(TAG + ": onViewCreated");
    }

    @Override
    public void onResume() {
        Logger.info(TAG + ": onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        Logger.info(TAG + ": onPause");
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Makes the next onViewCreated start a full load again and stops onPageShow from loading
        // without a view.
        needsLoad = true;
        Logger.info(TAG + ": onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Both "more" buttons open ThemeListActivity with a different "index" extra; an id that
        // matches no case does nothing.
        switch (v.getId()) {
            case R.id.app_rl_more:
                Bundle appExtras = new Bundle();
                appExtras.putInt("index", 3);
                AppObject.getHomeActivity().startActivityWithAnimAndExtras(ThemeListActivity.class, appExtras);
                break;
            case R.id.wallpaper_rl_more:
                Bundle wallpaperExtras = new Bundle();
                wallpaperExtras.putInt("index", 1);
                AppObject.getHomeActivity().startActivityWithAnimAndExtras(ThemeListActivity.class, wallpaperExtras);
                break;
            case R.id.weather_update_ui:
                onWeatherUpdateClick();
                break;
        }
    }

    // -------------------------------------------------------------------------
    // 视图初始化
    // -------------------------------------------------------------------------

    @SuppressLint("ResourceAsColor")
    public final void prepareViews(View view) {
        weatherLayout   = view.findViewById(R.id.notify_rl_weather);
        themeContainer  = view.findViewById(R.id.notify_rl_theme);
        adContainer     = view.findViewById(R.id.frame_ad_container);
        todayIcon       = view.findViewById(R.id.iv_today_icon);
        todayTemp       = view.findViewById(R.id.tv_today_temp);
        // Text views start empty and the unit label hidden, so no stale text shows before
        // renderWeather fills them.
        todayTemp.setText("");
        todayCond       = view.findViewById(R.id.tv_today_cond);
        todayCond.setText("");
        forecastView    = view.findViewById(R.id.rv_forecast);
        // 配置父 ViewPager 与 RecyclerView 的滚动冲突
        ((CanStopScrollViewPager) AppObject.getHomeActivity().getViewPager()).setTargetView(forecastView);
        tempUnitText    = view.findViewById(R.id.tv_temp_du);
        tempUnitText.setVisibility(View.GONE);
        LinearLayoutManager forecastLayout = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        forecastView.setLayoutManager(forecastLayout);
        // The adapter receives iconPrefix as it is at this moment, which is null if nothing has
        // set it yet.
        forecastAdapter = new WeatherAdapter(forecasts, iconPrefix);
        forecastView.setAdapter(forecastAdapter);
        forecastView.addItemDecoration(new DividerVerticalLeft(41));
        cityText        = view.findViewById(R.id.tv_city);
        cityText.setText("");
        updateTimeText  = view.findViewById(R.id.tv_update_time);
        weatherUpdateLayout = view.findViewById(R.id.weather_update_ui);
        weatherUpdateLayout.setOnClickListener(this);
        weatherIcon     = view.findViewById(R.id.ivIcon);
        // The preview is loaded only when iconUrl is already known; otherwise the icon stays as
        // defined in the layout.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.loadPreview(weatherIcon, iconUrl);
        }
        weatherIcon.setOnClickListener(new IconItemClickListener(this));
        wallpaperList   = view.findViewById(R.id.wallpaper_rv);
        wallpaperMore   = view.findViewById(R.id.wallpaper_rl_more);
        themeList       = view.findViewById(R.id.theme_rv);
        appMore         = view.findViewById(R.id.app_rl_more);
        appMore.setOnClickListener(this);
        wallpaperMore.setOnClickListener(this);
        // One divider instance decorates both rows, giving both the same 7 dp gap.
        DividerVerticalLeft divider    = new DividerVerticalLeft(7);
        LinearLayoutManager wallpaperLayout = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager themeLayout     = new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false);
        wallpaperList.setLayoutManager(wallpaperLayout);
        // post defers the task until the view's message queue runs it, which happens after this
        // setup returns and the list has been attached.
        wallpaperList.post(new WidthUpdateTask(this));
        themeList.setLayoutManager(themeLayout);
        // The wallpaper adapter is set only when none is present; the theme adapter is always set.
        if (wallpaperList.getAdapter() == null) {
            wallpaperList.setAdapter(wallpaperAdapter);
        }
        themeList.setAdapter(themeAdapter);
        wallpaperList.addItemDecoration(divider);
        themeList.addItemDecoration(divider);
    }

    // -------------------------------------------------------------------------
    // 广告
    // -------------------------------------------------------------------------

    public final void loadNativeAd() {
        // Without an attached activity there is no context for the ad request, so the load is
        // skipped.
        if (activity == null) {
            return;
        }
        // The ad unit id comes from a string resource, and the listener receives this fragment.
        AdLoader.loadAd(AppUtils.getStringResource(R.string.google_native_notify_id),
                activity, new NativeAdLoadListener(this));
    }

    // -------------------------------------------------------------------------
    // 天气加载与渲染
    // -------------------------------------------------------------------------

    /**
     * 在天气更新时间视图中显示上次更新时间。
     */
    public final void showUpdateTime() {
        try {
            // The view is null until prepareViews has run; the stored update time is formatted
            // relative to the app context.
            if (updateTimeText != null) {
                String time = TimeFormatter.formatUpdateTime(AppObject.getAppContext(),
                        PreferenceStore.getInstance().getLocationUpdate());
                updateTimeText.setText(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用最新天气数据更新界面，并将城市名持久化到偏好设置中。
     *
     * @param w 从服务器获取的天气数据，为 {@code null} 表示无数据
     */
    public final void renderWeather(Weather w) {
        // A null result hides the weather section; a non-null result shows it and stamps the
        // update time even when it has no forecasts.
        if (w == null) {
            showWeather(false);
        } else {
            showWeather(true);
            showUpdateTime();
            // With a missing or empty forecast list, the previous forecasts, temperature,
            // condition and city stay as they were.
            if (w.forecasts != null && w.forecasts.size() > 0) {
                forecasts.clear();
                // At most four entries are copied: 7 forecasts give indices 0 to 3, and 2
                // forecasts give both.
                for (int i = 0; i < 4 && i < w.forecasts.size(); i++) {
                    Forecast forecast = w.forecasts.get(i);
                    forecast.iconPrefix = iconPrefix;
                    forecasts.add(forecast);
                }
                // The first copied entry is treated as today and drives the large icon.
                Forecast today = forecasts.get(0);
                if (today != null) {
                    ImageLoader.loadPreview(todayIcon, today.getIconUrl());
                }
                forecastAdapter.notifyDataSetChanged();
                // Today's temperature and text come from the current observation rather than from
                // the first forecast.
                Condition current = w.current_observation.condition;
                // Concatenating with an empty string turns the temperature into text for setText.
                todayTemp.setText(current.temperature + "");
                // The unit label only appears once a temperature has been written.
                tempUnitText.setVisibility(View.VISIBLE);
                todayCond.setText(current.text);
                if (w.location != null) cityText.setText(w.location.city);
                // The persisted city is what CityNameUpdater later reads for the quick entry page.
                if (w != null && w.location != null && w.location.city != null) {
                    PreferenceStore.getInstance().setLocationCity(w.location.city);
                }
            }
        }
    }

    /**
     * 按位置拉取天气预报，结果交由 {@link WeatherCallback} 处理。
     *
     * @param location 位置信息
     */
    public void loadForecast(LocationModel location) {
        // The request carries the location, and WeatherCallback is handed this fragment to deliver
        // the result.
        YahooWeatherRequest request = new YahooWeatherRequest();
        request.setLocation(location);
        request.sendRequest(new WeatherCallback(this));
    }

    /**
     * 发起 {@link IndexRequest} 请求。
     *
     * <p>若 {@code isManualUpdate} 为 {@code false} 且距上次请求未超过刷新间隔，则跳过请求。
     */
    public void loadIndexIfDue(boolean isManualUpdate) {
        // A manual update bypasses the throttle; otherwise, a fetch 1 hour ago (3,600,000 ms) is
        // well under the 108,000,000 ms interval, so the call returns early.
        long current = System.currentTimeMillis();
        if (!isManualUpdate && current - lastIconFetch < getRefreshInterval(1)) {
            Logger.debug("WARN:  --> Refresh notify interval is too short");
            return;
        }
        // The time is recorded before sending, so a failed request still blocks automatic retries
        // until the interval has passed.
        lastIconFetch = current;
        new IndexRequest().sendRequest(new NotifyCallback(this));
    }

    /**
     * 距上次请求超过刷新间隔时发起 {@link WeatherCityRequest} 请求。
     */
    public void loadLocationIfDue() {
        // This method has no manual bypass; onWeatherUpdateClick sends WeatherCityRequest itself
        // and leaves lastLocationFetch unchanged.
        long current = System.currentTimeMillis();
        if (current - lastLocationFetch < getRefreshInterval(1)) {
            Logger.debug("WARN:  --> Refresh notify interval is too short");
            return;
        }
        lastLocationFetch = current;
        new WeatherCityRequest().sendRequest(new LocationCallback(this));
    }

    /**
     * 返回刷新间隔（毫秒）：0 为 10 分钟，1 为 30 小时，其余为 0。
     */
    public final long getRefreshInterval(int type) {
        // Only type 1 is requested inside this class.
        if (type == 0) {
            return 600000L;
        }
        if (type == 1) {
            return 108000000L;
        }
        return 0L;
    }

    public final void showWeather(boolean visible) {
        // The visibility change is posted through runOnUiThread, so callers on any thread can use
        // it; while detached nothing happens.
        if (activity != null) {
            activity.runOnUiThread(new VisibilityTask(this, visible));
        }
    }

    /**
     * Non-clickable means an update is already pending; synchronized keeps two calls from both
     * passing this check before one clears the flag.
     */
    public final synchronized void onWeatherUpdateClick() {
        if (!weatherUpdateLayout.isClickable()) {
            return;
        }
        weatherUpdateLayout.setClickable(false);
        if (updateTimeText != null) {
            // This "updating" text stays until showUpdateTime writes the formatted time again.
            updateTimeText.setText(AppObject.getAppContext().getString(R.string.updating));
        }
        // true bypasses the 30-hour throttle. The weather is asked for again too: its
        // LocationCallback makes the layout clickable again.
        loadIndexIfDue(true);
        new WeatherCityRequest().sendRequest(new LocationCallback(this));
    }

    // -------------------------------------------------------------------------
    // 图标适配器
    // -------------------------------------------------------------------------

    class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {

        /**
         * Receives the selected position from PositionClickListener.
         */
        public ItemClickListener itemListener;
        public List<String>  items;
        /**
         * Gap between items in dp; it is converted with dp2px when the item width is computed.
         */
        public int           spacing;
        public boolean       showAd;

        public IconAdapter(List<String> dataset, int spacing, boolean showAd) {
            items        = dataset;
            this.spacing = spacing;
            this.showAd  = showAd;
        }

        @Override
        public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View iconView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_notify_app, parent, false);
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            // If dp2px(7) gives 21 px on a 1080 px row of 4 items, each item gets (1080 - 3 * 21)
            // / 4 = 254 px, with integer division dropping the remainder.
            int width = columnWidth == 0 ? parent.getWidth() : columnWidth;
            // Guards the division when the list is empty; the width uses the item count at the
            // time the holder is created.
            if (getItemCount() != 0) {
                params.width = (width - (getItemCount() - 1) * DensityUtils.dp2px(spacing))
                        / getItemCount();
            }
            return new IconViewHolder(iconView);
        }

        public final void setListener(ItemClickListener listener) {
            itemListener = listener;
        }

        @Override
        public void onBindViewHolder(IconViewHolder holder, int i) {
            // Visibility is set on every bind because recycled holders keep the state from their
            // previous bind.
            if (showAd) {
                holder.adView.setVisibility(View.VISIBLE);
            } else {
                holder.adView.setVisibility(View.GONE);
            }
            ImageLoader.loadPreview(holder.iconView, items.get(i));
            // The position is captured at bind time and passed on together with this adapter.
            holder.iconView.setOnClickListener(new PositionClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty instead of failing.
            return items == null ? 0 : items.size();
        }

        /**
         * Holds the preview image and an ad overlay; the overlay starts hidden and
         * onBindViewHolder then sets it from showAd.
         */
        class IconViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public ImageView adView;

            public IconViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.item_imageview);
                adView   = itemView.findViewById(R.id.item_ad);
                adView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callback that receives the index of the tapped item in a row.
     */
    interface ItemClickListener {
        void onIndexSelected(int i);
    }
}
