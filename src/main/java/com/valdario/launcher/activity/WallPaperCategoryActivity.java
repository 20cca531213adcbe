/*
 * Shows the wallpapers of a single category, passed in the launch extras as a parcelable
 * WallpaperType under "param_name", inside a pager that holds one WallpaperTypeFragment. Setup
 * runs only when that extra is present. In that case the fragment, title, lucky-box image, banner
 * ad and network receiver are created in that order; otherwise the activity shows its bare layout.
 * The fragment reports pull-refresh and load-more events back through LoadListener, which toggle
 * the progress bar and the loading flag.
 */
package com.valdario.launcher.activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.WallpaperType;
import com.valdario.launcher.receivers.NetWorkReceiver;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.CanStopScrollViewPager;

import app.callbacks.CategoryAdListener;
import app.callbacks.CategoryCloseListener;
import app.callbacks.CategoryNetworkListener;
import app.callbacks.LuckyBoxClickListener;
import app.home.SwipeLoadFragment;
import app.home.WallpaperTypeFragment;
import app.util.ImageLoader;
import app.util.NetworkUtils;

import java.util.ArrayList;

public class WallPaperCategoryActivity extends BaseActivity implements SwipeLoadFragment.LoadListener {

    public TextView title;

    public CanStopScrollViewPager viewPager;

    public ProgressBar progressBar;

    public NetWorkReceiver networkReceiver;

    public boolean loading;

    public boolean networkAvailable;

    /**
     * Must be set before initPager and initViews, since both read its code and name.
     */
    public WallpaperType wallpaperType;

    /**
     * Holds exactly one fragment at position 0, which refreshFirstFragment and the adapter rely
     * on.
     */
    public ArrayList<SwipeLoadFragment> mFragments = new ArrayList<>();

    public ImageView luckyBoxView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_category);

        setStatusBarStyle(R.color.white, true);
        // data init
        Bundle bundle = getIntent().getExtras();
        // When the extra is missing none of the init methods run, so the views, fragment and
        // receiver stay null.
        if (bundle != null && bundle.containsKey("param_name")) {
            wallpaperType = bundle.getParcelable("param_name");
            networkAvailable = NetworkUtils.isNetworkAvailable(
                    getContext());
            initPager();
            initViews();
            initAd();
            initNetworkReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the receiver is only registered when the category extra was
        // present.
        if (networkReceiver != null) unregisterReceiver(networkReceiver);
    }

    public final void initPager() {
        progressBar = (ProgressBar) findViewById(R.id.reslist_progressbar);

        viewPager = (CanStopScrollViewPager) findViewById(R.id.reslist_vp);

        // The fragment is created from the category code and reports back to this activity before
        // the adapter is attached.
        SwipeLoadFragment fragment = WallpaperTypeFragment.newInstance(wallpaperType.code);
        fragment.setLoadListener(this);
        mFragments.add(0, fragment);

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
    }

    public final void initViews() {
        title = (TextView) findViewById(R.id.reslist_tv_title);
        title.setText(wallpaperType.name);
        findViewById(R.id.reslisttab_iv_back).setOnClickListener(new CategoryCloseListener(this));
        luckyBoxView = (ImageView) findViewById(R.id.reslist_iv_lucky_boxy);
        // Loads an animated image bundled in the app assets into the lucky-box view; taps go to
        // LuckyBoxClickListener.
        ImageLoader.loadImage(getContext(), luckyBoxView, "file:///android_asset/icon_luckybox.gif");
        luckyBoxView.setOnClickListener(new LuckyBoxClickListener(this));
    }

    public final void initAd() {
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.ll_ad);
        FrameLayout bannerView = (FrameLayout) findViewById(R.id.main_ad_layout);

        AdView mAdView = new AdView(AppObject.getAppContext());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad_id));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        bannerView.addView(mAdView, layoutParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Unlike the theme list, the listener is given the ad container as well as the activity.
        mAdView.setAdListener(new CategoryAdListener(this, adLayout));
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPullRefresh() {
        // A pull refresh shows the progress bar and clears loading; onLoadMore does the reverse.
        progressBar.setVisibility(View.VISIBLE);
        loading = false;
    }

    public final void refreshFirstFragment() {
        try {
            if (viewPager == null || mFragments == null) {
                return;
            }
            SwipeLoadFragment fragment = mFragments.get(0);
            // Reloads only when the fragment says it can; exceptions are caught and printed so a
            // failed refresh does not close the screen.
            if (fragment != null && fragment.isRefreshable()) {
                fragment.onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        progressBar.setVisibility(View.GONE);
        loading = true;
    }

    public final void initNetworkReceiver() {
        networkReceiver = new NetWorkReceiver();
        networkReceiver.setListener(new CategoryNetworkListener(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * Serves pages straight from mFragments, so the pager shows exactly as many pages as the list
     * holds, here one.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
