/*
 * Runs a search screen with two panes that it switches between. The home pane (rootView) holds a
 * horizontal row of recommended games and a row of installed apps followed by two fixed entries.
 * The results pane (rv_search) lists every installed app as an icon row, and SearchFilter narrows
 * it. onCreate builds both panes first, then starts a remote game-recommendation request and a
 * native ad load. Each helper (text watcher, filter, click listeners, load callbacks) is handed
 * this activity, and the static accessor and invoke methods give outside code access to its fields
 * and to showHome and showResults.
 */
package com.valdario.launcher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.App;
import com.valdario.launcher.model.RecommendGameModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.DividerVerticalLeft;
import com.valdario.launcher.widget.DividerVerticalLeftWithEnd;

import app.core.ads.AdLoader;
import app.callbacks.SearchAdListener;
import app.callbacks.SearchFilter;
import app.callbacks.AppItemClickHandler;
import app.callbacks.SearchResultClickListener;
import app.callbacks.SearchTextWatcher;
import app.callbacks.RecommendGameLoadCallback;
import app.iconlist.adapter.GameAdapter;
import app.iconlist.adapter.AppSearchAdapter;
import app.setup.AppEnvironment;
import app.tracking.EventDispatcher;
import app.iconlist.request.ParamRequest;
import app.iconlist.request.GameRecommendRequest;
import app.util.Logger;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.AppIconUtils;
import app.launcher.items.AppIconStyle;
import app.adapter.core.BaseIndexedAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The home pane. showResults hides it and showHome shows it again, so only one pane is visible
     * at a time.
     */
    public View rootView;
    public FrameLayout adContainer;

    /**
     * GameAdapter is built over this list in initViews. Nothing in this class adds to it, so it
     * starts empty.
     */
    public List<RecommendGameModel> recommendGames = new ArrayList<>();
    public RecyclerView gameRecyclerView;
    public GameAdapter gameAdapter;
    public RecyclerView appRecyclerView;
    public AppSearchAdapter appAdapter;
    /**
     * Filled once in initViews: the installed apps, in the order the app manager returns them,
     * then the game entry, then the store entry.
     */
    public List<App> appList = new ArrayList<>();
    /**
     * Stays null if the app manager throws in initViews, or if it returns null.
     */
    public List<App> installedApps;
    public RecyclerView searchRecyclerView;
    /**
     * Created when the field is declared, so getSearchAdapter never returns null. initSearchList
     * installs its filter predicate and its data.
     */
    public BaseIndexedAdapter<AppIconStyle> searchAdapter = new BaseIndexedAdapter<>();

    public EditText searchInput;

    public static void invokeShowHome(SearchActivity activity) {
        activity.showHome();
    }

    public static List<RecommendGameModel> getRecommendGames(SearchActivity activity) {
        return activity.recommendGames;
    }

    public static EditText getSearchInput(SearchActivity activity) {
        return activity.searchInput;
    }

    public static void invokeShowResults(SearchActivity activity) {
        activity.showResults();
    }

    public static BaseIndexedAdapter<AppIconStyle> getSearchAdapter(SearchActivity activity) {
        return activity.searchAdapter;
    }

    public static GameAdapter getGameAdapter(SearchActivity activity) {
        return activity.gameAdapter;
    }

    public static FrameLayout getAdContainer(SearchActivity activity) {
        return activity.adContainer;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnimation();
    }

    /**
     * Handles the three views registered in initViews: the search icon, the store icon and the
     * "more games" icon.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search: //search
                // showHome runs before the keyword is checked, so a tap always returns to the home
                // pane and drops focus, even with empty input.
                showHome();
                EventDispatcher.dispatch("L_SEARCH", "Search_Click", null, 0);
                String keyword = searchInput.getText().toString().trim();
                searchInput.clearFocus();
                // The keyword is trimmed first, so input of only spaces, such as "   ", becomes ""
                // and launches nothing.
                if (TextUtils.isEmpty(keyword))
                    break;
                // The input is cleared only when startWebSearch returns normally. If no activity
                // handles the web-search intent, startActivity throws, the exception is logged,
                // and the typed text is kept.
                try {
                    startWebSearch(keyword);
                    searchInput.setText("");
                } catch (Exception e) {
                    Logger.logException(e);
                }
                break;
            case R.id.iv_search_store:
                EventDispatcher.dispatch("L_SEARCH", "Store_Click", null, 0);
                startActivityWithAnim(ThemeListActivity.class);
                break;
            case R.id.iv_game_more: //game more
                EventDispatcher.dispatch("L_SEARCH", "Game_Click", "0", 0);
                // Uses the stored game URL when it is set. A null or empty value falls back to the
                // built-in default below.
                String url = PreferenceStore.getInstance().getLauncherGameUrl();

                if (TextUtils.isEmpty(url)){
                    url = "https://games.example/";
                }
                // GameActivity receives the URL under the "url" extra key.
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                startActivityWithAnimAndExtras(GameActivity.class, bundle);
                break;
        }
    }


    /**
     * fetchRemoteData and setupGoogleSearchAd run after initViews. By then gameAdapter and
     * adContainer, which their callbacks can reach through the static accessors, are already
     * assigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setStatusBarStyle(R.color.search_bg, false);
        initViews();
        initSearchList();
        fetchRemoteData();
        setupGoogleSearchAd();
    }


    /**
     * When isShowMark is on, message 16 is posted to the home activity's handler with a 3000 ms
     * delay. Any exception while getting the home activity or its handler is logged and ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PreferenceStore.getInstance().isShowMark()) {
            try {
                AppObject.getHomeActivity().getHandler().sendEmptyMessageDelayed(16, 3000);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }

    }

    /**
     * Hides the results list only if it is currently visible, and always shows rootView. Calling
     * it twice has the same effect as calling it once.
     */
    public final void showHome() {
        if (searchRecyclerView.getVisibility() == View.VISIBLE) {
            searchRecyclerView.setVisibility(View.GONE);
        }
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one AppIconStyle per non-null installed app and loads them into searchAdapter. A null
     * app list gives an empty adapter, and the size is logged either way.
     */
    public final void initSearchList() {
        searchRecyclerView = findViewById(R.id.rv_search);
        searchRecyclerView.setAdapter(searchAdapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        searchRecyclerView.setLayoutManager(layoutManager);
        // The predicate is installed before any data is set, so filtering uses SearchFilter from
        // the first query.
        searchAdapter.getItemFilter().withFilterPredicate(new SearchFilter(this));
        List<App> apps = AppEnvironment.getAppManager().getAllApps();
        List<AppIconStyle> appData = new ArrayList<>();
        if (apps != null) {
            for (App app : apps) {
                if (app == null)
                    continue;

                AppIconStyle iconStyle = new AppIconStyle(app);
                iconStyle.setIconSize(getContext(), 50);
                iconStyle.setTextColor(Color.WHITE);
                iconStyle.setIconPadding(getContext(), 8);
                iconStyle.setShadowEnabled(false);
                iconStyle.setTextGravity(Gravity.CENTER_VERTICAL);
                iconStyle.setGravity(Gravity.START);
                // Each row gets its own click handler, bound to the app it shows.
                iconStyle.setOnClickListener(new AppItemClickHandler(this, app));
                appData.add(iconStyle);
            }
        }

        Logger.info("search home: item size = " + appData.size());
        // Replaces whatever the adapter held with the newly built list.
        searchAdapter.set(appData);
    }

    /**
     * Init views
     */
    public final void initViews() {
        rootView = findViewById(R.id.root_view);
        adContainer = findViewById(R.id.frame_ad_container);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_game_more).setOnClickListener(this);
        findViewById(R.id.iv_search_store).setOnClickListener(this);
        gameRecyclerView = findViewById(R.id.rv_game);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The game row shares recommendGames with the adapter. Taps go to
        // SearchResultClickListener, which receives this activity.
        gameAdapter = new GameAdapter(recommendGames);
        gameAdapter.setListener(new SearchResultClickListener(this));
        DividerVerticalLeftWithEnd gameVerticalDecoration = new DividerVerticalLeftWithEnd(23, 13);
        gameRecyclerView.setLayoutManager(layoutManager);
        gameRecyclerView.setAdapter(gameAdapter);
        gameRecyclerView.addItemDecoration(gameVerticalDecoration);

        appRecyclerView = findViewById(R.id.rv_app);
        RecyclerView.LayoutManager appLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        DividerVerticalLeft appVerticalDecoration = new DividerVerticalLeft(29);

        // A failing app manager leaves installedApps null. The app row then shows only the two
        // fixed entries added below.
        try {
            installedApps = AppEnvironment.getAppManager().getAllApps();
        } catch (Exception e) {
            Logger.logException(e);
        }
        // Two fixed entries always follow the installed apps, so 10 installed apps give 12 items.
        // They are told apart by the package names com.valdario.game and com.valdario.theme.
        App gameApp = new App();
        gameApp.setIcon(AppIconUtils.loadIconFile("_41.png"));
        gameApp._label = getResources().getString(R.string.widget_game);
        gameApp._packageName = "com.valdario.game";

        App storeApp = new App();
        // "desktop_store" defaults to false, which gives the widget_store label; true gives
        // widget_Themes. SplashActivity.applyRemoteConfig writes this flag from remote config.
        if (!PreferenceStore.getInstance().getBoolean("desktop_store", false)) {
            storeApp._label = getResources().getString(R.string.widget_store);
        } else {
            storeApp._label = getResources().getString(R.string.widget_Themes);
        }
        storeApp._packageName = "com.valdario.theme";
        storeApp.setIcon(AppIconUtils.loadIconFile("_theme.png"));

        // A null or empty installed list adds nothing, so appList still ends with the two fixed
        // entries.
        if (installedApps != null && installedApps.size() > 0) {
            appList.addAll(installedApps);
        }
        appList.add(gameApp);
        appList.add(storeApp);
        appAdapter = new AppSearchAdapter(appList);
        appRecyclerView.setAdapter(appAdapter);
        appRecyclerView.setLayoutManager(appLayoutManager);
        appRecyclerView.addItemDecoration(appVerticalDecoration);


        // Every text change goes to SearchTextWatcher, which receives this activity.
        searchInput = findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Sends this package's name as "pkgName" to the game-recommendation request. Nothing is done
     * with the result here; the response goes to RecommendGameLoadCallback, which holds this
     * activity.
     */
    public final void fetchRemoteData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pkgName", getPackageName());
        ParamRequest recommendRequest = new GameRecommendRequest();
        recommendRequest.setParams(params);
        recommendRequest.sendRequest(new RecommendGameLoadCallback(this));
    }

    //加载谷歌广告
    public void setupGoogleSearchAd() {
        // The ad unit id comes from a string resource. The loaded ad is handled by
        // SearchAdListener, which receives this activity and so can reach adContainer.
        final String strNativeAdId = AppUtils.getStringResource(R.string.google_native_search_id);
        AdLoader.loadAd(strNativeAdId, SearchActivity.this, new SearchAdListener(this));
    }

    /**
     * The mirror of showHome: shows the results list if it is gone, and always hides rootView.
     */
    public final void showResults() {
        if (searchRecyclerView.getVisibility() == View.GONE) {
            searchRecyclerView.setVisibility(View.VISIBLE);
        }
        rootView.setVisibility(View.GONE);
    }


    /**
     * Starts a system web search with the keyword in the "query" extra, and adds
     * FLAG_ACTIVITY_NEW_TASK. If the launching intent carried an "app_data" bundle, that bundle is
     * forwarded unchanged. Throws when no activity can handle ACTION_WEB_SEARCH, and onClick
     * catches that.
     */
    public void startWebSearch(String keyword) {
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("query", keyword);
        Bundle appData = getIntent().getBundleExtra("app_data");
        if (appData != null) {
            intent.putExtra("app_data", appData);
        }
        startActivity(intent);
    }
}
