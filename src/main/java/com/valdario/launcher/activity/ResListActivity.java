/*
 * Hosts two swipeable pages, wallpapers and themes, under a tab bar and a changing title. It also
 * has a lucky-box shortcut and a banner ad. onCreate reads the network state, builds the tabs,
 * pages, lucky box and ad, then registers a network receiver. onDestroy unregisters that receiver.
 * Tab, page and network handler classes act on the activity through the static accessors: they
 * switch pages, change the title, refresh the visible page and update networkAvailable. The pages
 * call back through LoadListener to show or hide the shared progress bar.
 */
package com.valdario.launcher.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.receivers.NetWorkReceiver;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.CanStopScrollViewPager;

import app.callbacks.AdLayoutListener;
import app.callbacks.LuckyBoxClickHandler;
import app.callbacks.NetworkStateHandler;
import app.callbacks.ResListBackClickHandler;
import app.callbacks.ResListPageChangeHandler;
import app.callbacks.ResListTabChangeHandler;
import app.home.ResCategoryFragment;
import app.home.SwipeLoadFragment;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.NetworkUtils;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

public class ResListActivity extends BaseActivity
        implements SwipeLoadFragment.LoadListener {

    public CanStopScrollViewPager viewPager;
    /**
     * Index 0 holds the wallpaper page and index 1 the theme page. The pager adapter, the title
     * and refreshCurrentPage all rely on this order.
     */
    public ArrayList<SwipeLoadFragment> mFragments = new ArrayList<>();
    /**
     * Kept in step with the visible page by updateTitle and refreshCurrentPage.
     */
    public int currentTab = 0;
    public TabLayout tabLayout;
    public TextView titleView;
    public ProgressBar progressBar;
    /**
     * Cleared when a pull refresh starts and set again in onLoadMore, together with the progress
     * bar's visibility.
     */
    public boolean contentReady = true;
    public ImageView luckyBoxView;
    /**
     * Starts from the state checked in onCreate. After that, NetworkStateHandler changes it
     * through setNetworkAvailable.
     */
    public boolean networkAvailable;
    public NetWorkReceiver networkReceiver;

    public int[] tabTitles = {R.string.reslist_title_wallpaper, R.string.reslist_title_theme};

    // Accessors used by the listener classes
    public static CanStopScrollViewPager getViewPager(ResListActivity activity) {
        return activity.viewPager;
    }

    public static void refreshPage(ResListActivity activity) {
        activity.refreshCurrentPage();
    }

    public static ArrayList getFragments(ResListActivity activity) {
        return activity.mFragments;
    }

    public static boolean hasNetwork(ResListActivity activity) {
        return activity.networkAvailable;
    }

    public static void changeTitle(ResListActivity activity, int position) {
        activity.updateTitle(position);
    }

    public static boolean setNetworkAvailable(ResListActivity activity, boolean networkAvailable) {
        activity.networkAvailable = networkAvailable;
        return networkAvailable;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_list);
        setStatusBarStyle(R.color.white, true);
        currentTab = 0;
        // Read before the tabs are built, so the handlers see a value from the start.
        networkAvailable = NetworkUtils.isNetworkAvailable(AppObject.getAppContext());
        initTabs();
        initLuckyBox();
        initAd();
        registerNetworkReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.networkReceiver);
    }

    public final void initTabs() {
        titleView = (TextView) findViewById(R.id.reslist_tv_title);
        progressBar = (ProgressBar) findViewById(R.id.reslist_progressbar);
        tabLayout = (TabLayout) findViewById(R.id.res_tabs);
        viewPager = (CanStopScrollViewPager) findViewById(R.id.reslist_vp);
        // One tab for each entry in tabTitles. Only the first is added as selected, which matches
        // viewPager.setCurrentItem(0) below.
        for (int i = 0; i < tabTitles.length; i++) {

            final TabLayout.Tab tab = tabLayout.newTab();
            View tabView = View.inflate(this, R.layout.item_tab_category, null);
            TextView textView = (TextView) tabView.findViewById(R.id.tab_text);

            textView.setText(tabTitles[i]);
            tab.setCustomView(tabView);
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }
        tabLayout.addOnTabSelectedListener(new ResListTabChangeHandler(this));

        // The arguments 1 and 2 choose the category of each page. Each page reports its load state
        // back to this activity.
        SwipeLoadFragment wallpaperFragment = ResCategoryFragment.newInstance(1);
        wallpaperFragment.setLoadListener(this);
        this.mFragments.add(0, wallpaperFragment);
        SwipeLoadFragment themeFragment = ResCategoryFragment.newInstance(2);
        themeFragment.setLoadListener(this);
        this.mFragments.add(1, themeFragment);

        viewPager.setAdapter(new ResPagerAdapter(getSupportFragmentManager()));
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ResListPageChangeHandler(this));
        viewPager.setCurrentItem(currentTab);
        updateTitle(currentTab);
    }

    public final void initLuckyBox() {
        findViewById(R.id.reslisttab_iv_back).setOnClickListener(new ResListBackClickHandler(this));

        luckyBoxView = (ImageView) findViewById(R.id.reslist_iv_lucky_boxy);
        // The image is loaded from the app's bundled assets, so no network is needed.
        ImageLoader.loadImage(getContext(), luckyBoxView, "file:///android_asset/icon_luckybox.gif");
        luckyBoxView.setOnClickListener(new LuckyBoxClickHandler(this));
    }

    public final void initAd() {
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_ad);
        FrameLayout layout = (FrameLayout) findViewById(R.id.main_ad_layout);
        AdView adView = new AdView(AppObject.getAppContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.banner_ad_id));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The ad view fills the frame and is centred. AdLayoutListener receives the outer layout
        // so it can act on it when the ad loads or fails.
        layout.addView(adView, layoutParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdLayoutListener(this, adLayout));
        adView.loadAd(adRequest);
    }

    @Override
    public void onLoadMore() {
        progressBar.setVisibility(View.GONE);
        contentReady = true;
    }

    @Override
    public void onPullRefresh() {
        progressBar.setVisibility(View.VISIBLE);
        contentReady = false;
    }

    private class ResPagerAdapter extends FragmentPagerAdapter {

        public ResPagerAdapter(FragmentManager fm) {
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

    /**
     * Refreshes only the page shown now, and only when that fragment says it can be refreshed. Any
     * exception is caught and printed, so a failed refresh does not crash the screen.
     */
    public final void refreshCurrentPage() {
        try {
            if (viewPager != null && mFragments != null) {
                currentTab = viewPager.getCurrentItem();
                SwipeLoadFragment currentFragment = mFragments.get(currentTab);
                if (currentFragment != null && currentFragment.isRefreshable()) {
                    Logger.info("onRefresh --> Page Index = " + currentTab);
                    currentFragment.onRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for general connectivity changes and for both Wi-Fi state actions. The receiver must
     * stay registered until onDestroy unregisters it.
     */
    public final void registerNetworkReceiver() {
        this.networkReceiver = new NetWorkReceiver();
        this.networkReceiver.setListener(new NetworkStateHandler(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(this.networkReceiver, filter);
    }

    /**
     * Only positions 0 and 1 set a title. Any other position updates currentTab but leaves the old
     * text in place.
     */
    public final void updateTitle(int position) {
        currentTab = position;
        if (position == 0) {
            titleView.setText(getResources().getString(R.string.reslist_title_wallpaper));
        } else if (position == 1) {
            titleView.setText(getResources().getString(R.string.reslist_title_theme));
        }
    }
}
