/*
 * Hosts a four-page theme browser (Wallpaper, Live, Icon, Featured) in which the tab strip, the
 * view pager, the title text and the list mFragments all share one index, so tab i, page i and
 * fragment i are the same entry. onCreate reads the starting page from the launch extras and
 * builds the views and fragments. It then registers a network receiver and a theme-change
 * receiver, which onDestroy unregisters, and starts a banner ad load. Each fragment reports load
 * start and finish back through the RefreshCallback methods, which show or dismiss the loading
 * dialog and keep the loaded flag in step. openWallpaper and openIcon launch the detail screens
 * with the chosen model in a Bundle.
 */
package com.valdario.launcher.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.receivers.NetWorkReceiver;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.CanStopScrollViewPager;

import app.callbacks.ThemeListAdListener;
import app.callbacks.ThemeListBackClickListener;
import app.callbacks.ThemeListNetworkListener;
import app.callbacks.ThemeListPageListener;
import app.callbacks.ThemeListReceiver;
import app.callbacks.ThemeListTabListener;
import app.home.AppListFragment;
import app.home.WallpaperListFragment;
import app.home.IconFragment;
import app.home.PullRefreshFragment;
import app.setup.AppEnvironment;
import app.tracking.EventDispatcher;
import app.util.Logger;
import app.util.NetworkUtils;

import java.util.ArrayList;

public class ThemeListActivity extends BaseActivity implements PullRefreshFragment.RefreshCallback, View.OnClickListener {

    public TabLayout tabLayout;

    public TextView title;

    public CanStopScrollViewPager viewPager;

    public NetWorkReceiver networkReceiver;

    /**
     * Sampled once in onCreate from the application context; it is not updated anywhere in this
     * class.
     */
    public boolean networkAvailable;

    /**
     * Position in this list must match the tab and page position, because the adapter,
     * refreshCurrentFragment and the tab titles all index by the same number.
     */
    public ArrayList<PullRefreshFragment> mFragments = new ArrayList<>();

    /**
     * Page shown now; set from the launch extras, re-read from the pager on refresh and
     * overwritten by updateTabTitle.
     */
    public int currentIndex = 0;

    /**
     * Starts true, goes false while a fragment is loading and returns true when the loading dialog
     * is dismissed.
     */
    public boolean loaded = true;


    @Override
    public void onLoadFinished() {
        // Closes the dialog opened in onLoadStarted before marking loading as finished.
        dismissLoadingDialog();

        loaded = true;
    }

    @Override
    public void onLoadStarted() {
        // A fragment has begun loading, so a blocking dialog is shown and loaded drops to false
        // until onLoadFinished.
        showLoadingMessage("loading data...");
        loaded = false;
    }

    public final void initBackButton() {
        findViewById(R.id.reslisttab_iv_back).setOnClickListener(new ThemeListBackClickListener(this));
    }


    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If inflating the layout throws, the activity starts finishing, but the rest of
            // onCreate still runs afterwards.
            setContentView(R.layout.activity_theme_list);
        } catch (Exception e) {
            e.printStackTrace();
            finishWithAnimation();
        }

        setStatusBarStyle(R.color.mainbg, false);

        Bundle bundle = getIntent().getExtras();
        // Without an "index" extra the browser opens on the first tab; a supplied value must be 0
        // to 3, since initViews uses it both as a pager position and as a tab lookup.
        if (bundle != null && bundle.containsKey("index")) {
            currentIndex = bundle.getInt("index");
        } else {
            currentIndex = 0;
        }


        Logger.info("current page = " + currentIndex);

        // Setup order matters: initViews must run before initBackButton and initAd because those
        // look up views in the inflated layout.
        networkAvailable = NetworkUtils.isNetworkAvailable(AppEnvironment.getInstance().provideContext());

        initViews();

        initBackButton();

        initNetworkReceiver();

        initAd();

        initThemeReceiver();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unconditional because initNetworkReceiver always runs in onCreate and sets this
        // receiver.
        unregisterReceiver(networkReceiver);

        unregisterThemeReceiver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    // view initialization
    public final void initViews() {
        title = findViewById(R.id.reslist_tv_title);

        tabLayout = findViewById(R.id.res_tabs);
        viewPager = findViewById(R.id.reslist_vp);

        // One custom tab view per entry in tabTitles, so the tab count equals tabTitles.length
        // (4); only the first tab is added as selected.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = View.inflate(this, R.layout.tab_item, null);
            TextView text = (TextView) view.findViewById(R.id.tab_text);
            text.setText(tabTitles[i]);
            tab.setCustomView(view);
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }
        tabLayout.addOnTabSelectedListener(new ThemeListTabListener(this));

        // Explicit indices 0..3 pair each fragment with tabTitles: WallpaperListFragment 0 is Wallpaper,
        // WallpaperListFragment 1 is Live, then Icon, then Featured.
        PullRefreshFragment fragment = WallpaperListFragment.newInstance(false, 0);
        fragment.setRefreshCallback(this);
        mFragments.add(0, fragment);

        fragment = WallpaperListFragment.newInstance(false, 1);
        fragment.setRefreshCallback(this);
        mFragments.add(1, fragment);

        fragment = IconFragment.newInstance(false);
        fragment.setRefreshCallback(this);
        mFragments.add(2, fragment);

        fragment = AppListFragment.newInstance();
        fragment.setRefreshCallback(this);
        mFragments.add(3, fragment);

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));

        // With four pages, a limit of 3 keeps every page other than the visible one alive, so each
        // fragment stays created while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ThemeListPageListener(this));
        // Example: an "index" of 2 moves the pager to the Icon fragment, sets the title to "Icon"
        // and selects the third tab, which is why the value must stay within 0 to 3.
        viewPager.setCurrentItem(currentIndex);

        updateTabTitle(currentIndex);
        tabLayout.getTabAt(currentIndex).select();

        fragmentContainer = (RelativeLayout) findViewById(R.id.rl_fragment_container);
    }

    public LinearLayout adLayout;

    public final void initAd() {
        adLayout = (LinearLayout) findViewById(R.id.ll_ad);
        FrameLayout bannerView = (FrameLayout) findViewById(R.id.main_ad_layout);

        // The banner is built with the application context and filled into main_ad_layout, centred
        // horizontally; the listener receives this activity.
        AdView mAdView = new AdView(AppObject.getAppContext());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad_id));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        bannerView.addView(mAdView, layoutParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new ThemeListAdListener(this));
        mAdView.loadAd(adRequest);
    }

    public final void refreshCurrentFragment() {
        try {
            if (viewPager == null || mFragments == null) {
                return;
            }
            // Reads the pager rather than trusting currentIndex, so the fragment that reloads is
            // the one actually on screen.
            currentIndex = viewPager.getCurrentItem();
            PullRefreshFragment fragment = mFragments.get(currentIndex);

            // A fragment reloads only when it reports a pending refresh; any exception, such as an
            // index out of range, is caught and printed so a refresh failure does not crash the
            // activity.
            if (fragment != null && fragment.isPendingRefresh()) {
                fragment.onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After an icon pack or wallpaper change every tab is marked for reload and the visible one
     * reloads now.
     */
    public final void refreshTheme() {
        for (PullRefreshFragment fragment : mFragments) {
            fragment.resetRefreshFlag();
        }
        refreshCurrentFragment();
    }

    public final void initNetworkReceiver() {
        networkReceiver = new NetWorkReceiver();
        networkReceiver.setListener(new ThemeListNetworkListener(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Serves pages straight from mFragments, so the page count always equals the list size and
     * page i is mFragments.get(i).
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    public RelativeLayout fragmentContainer;

    public String[] tabTitles = new String[]{"Wallpaper", "Live", "Icon", "Featured"};


    public final void initThemeReceiver() {
        // themeFilter is a field created at declaration, so these two actions are added to the
        // same filter the receiver is registered with.
        themeFilter.addAction("action_icon_change");
        themeFilter.addAction("action_wallpaper_change");
        themeReceiver = new ThemeListReceiver(this);
        registerReceiver(themeReceiver, themeFilter);
    }

    public BroadcastReceiver themeReceiver;
    public IntentFilter themeFilter = new IntentFilter();

    /*
     * unregister theme receiver
     */
    public final void unregisterThemeReceiver() {
        // Guarded because themeReceiver is only assigned in initThemeReceiver.
        if (themeReceiver != null) unregisterReceiver(themeReceiver);

    }

    public final void updateTabTitle(int index) {
        currentIndex = index;

        // Indices outside 0 to 3 still update currentIndex but leave the title text unchanged.
        switch (index) {
            case 0:
                title.setText(tabTitles[0]);
                break;

            case 1:
                title.setText(tabTitles[1]);
                break;

            case 2:
                title.setText(tabTitles[2]);
                break;

            case 3:
                title.setText(tabTitles[3]);
                break;
        }
    }

    public void openWallpaper(WallpaperModel wallpaperModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("wallpapermodel", wallpaperModel);
        // A wallpaperType of 0 opens the static wallpaper screen and any other value opens the
        // wallpaper detail screen; both receive the model under the key "wallpapermodel".
        if (wallpaperModel.wallpaperType == 0) {
            if (wallpaperModel != null && wallpaperModel.pkgName != null) {
                // The analytics event is sent only when the model has a package name, with the
                // click label chosen by the wallpaper type.
                EventDispatcher.dispatch("L_Theme_Center", "Static_Click", wallpaperModel.pkgName, wallpaperModel.wallpaperType);
            }
            startActivityWithAnimAndExtras(StaticWallpaperActivity.class, bundle);
        } else {
            if (wallpaperModel != null && wallpaperModel.pkgName != null) {
                EventDispatcher.dispatch("L_Theme_Center", "Wallpaper_Click", wallpaperModel.pkgName, wallpaperModel.wallpaperType);
            }
            startActivityWithAnimAndExtras(WallpaperDetailActivity.class, bundle);
        }
    }

    public void openIcon(IconModel iconModel) {
        Bundle bundle = new Bundle();
        // The icon screen receives the model under the key "iconModel".
        bundle.putParcelable("iconModel", iconModel);
        startActivityWithAnimAndExtras(IconsActivity.class, bundle);
    }
}
