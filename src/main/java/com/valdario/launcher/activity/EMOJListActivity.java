/*
 * Emoji picker screen with a tab bar and a ViewPager of EmojiFragment pages. The first page always
 * shows recent emojis from EmojiHistory, which is saved again on destroy. loadEmojiData sends an
 * EmojiTypeRequest whose answer goes to EmojiLoadHandler. A stored preference chooses between an
 * interstitial ad, which also starts the root view hidden, and a banner ad. Back closes an open
 * share popup before it closes the screen.
 */
package com.valdario.launcher.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.EmojiType;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.PopEmojiShare;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import app.callbacks.EmojiAdListener;
import app.callbacks.EmojiLoadHandler;
import app.callbacks.EmojiSelectHandler;
import lib.launcher.core.callbacks.InterAdListener;
import app.home.EmojiFragment;
import app.iconlist.request.EmojiTypeRequest;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.EmojiHistory;
import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class EMOJListActivity extends BaseActivity {

    public PopEmojiShare sharePopup;
    public View rootView;
    /**
     * Backs EmojiPagerAdapter directly: pager position i is fragments.get(i), so this list and the
     * tabs must stay in the same order.
     */
    public List<EmojiFragment> fragments = new ArrayList<>();
    public EmojiFragment recentFragment;
    public EmojiPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public EmojiHistory emojiManager;

    public LinearLayout adLayout;

    public boolean showInterAd = false;

    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        emojiManager = new EmojiHistory();

        // Must be read before setupTabs, which hides rootView when this is true.
        showInterAd = PreferenceStore.getInstance().isLoadInterAdEmoji();

        setContentView(R.layout.activity_emojlist);

        setStatusBarStyle(R.color.white, true);

        setupTabs();

        loadEmojiData();

        if (showInterAd) {

            initInterstitialAd();

        } else {

            initBannerAd();
        }
    }

    public final void loadEmojiData() {

        EmojiTypeRequest request = new EmojiTypeRequest();
        request.sendRequest(new EmojiLoadHandler(this));

    }

    @Override
    public void onBackPressed() {


        // An open share popup is closed and the screen stays; only otherwise does the activity
        // finish with the slide animation.
        if (sharePopup != null && sharePopup.isPopShowing()) {

            sharePopup.dismiss();

        }
        else  {
            super.onBackPressed();
            finishWithAnimation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Saves the recent list on every destroy, including ones caused by configuration changes.
        emojiManager.save();

        // Outside the main process this posts message 32 to the home activity's handler after 1000
        // ms, which requires getHomeActivity to be non-null here.
        if (!AppUtils.isMainProcess(AppObject.getInstance())) {
            AppObject.getHomeActivity().getHandler().sendEmptyMessageDelayed(32, 1000);
        }
    }

    public final void setupTabs() {

        rootView = findViewById(R.id.root_view);

        if (showInterAd) {

            rootView.setVisibility(View.GONE);
        }

        tabLayout = (TabLayout) findViewById(R.id.emoji_tabs);

        // add recent tab
        TabLayout.Tab recentTab = tabLayout.newTab();
        View recentView = View.inflate(this, R.layout.item_emoji_recent_tab, null);
        ImageView iconView = (ImageView) recentView.findViewById(R.id.iv_tab_emoji);
        iconView.setImageResource(R.drawable.emoji_recent);
        recentTab.setCustomView(recentView);


        // The recent page is filled straight from the saved history rather than by a request.
        recentFragment = EmojiFragment.newInstance(-1);
        recentFragment.setListener(new EmojiSelectHandler(this));
        recentFragment.setEmojis(emojiManager.getEmojiList());
        fragments.add(recentFragment);

        // Inserted at index 0 without being selected.
        tabLayout.addTab(recentTab, 0, false);

        viewPager = (ViewPager) findViewById(R.id.emoji_vp);
        // The adapter reads fragments live, so at this point it holds only the recent page.
        pagerAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Places a standard banner AdView, centered horizontally, in main_ad_layout and loads it with
     * a default request, with EmojiAdListener getting the outcome. The AdView is built with the
     * application context, not the activity.
     */
    public final void initBannerAd() {

        adLayout = (LinearLayout) findViewById(R.id.ll_ad);

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.main_ad_layout);

        AdView mAdView = new AdView(AppObject.getAppContext());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(getString(R.string.banner_ad_id));

        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.gravity = Gravity.CENTER_HORIZONTAL;

        frameLayout.addView(mAdView, lParams);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        mAdView.setAdListener(new EmojiAdListener(this));

        mAdView.loadAd(adRequest);
    }


    /**
     * Creates the interstitial bound to this activity and starts loading it, with InterAdListener
     * getting the outcome; any failure is only logged, so onCreate still completes.
     */
    public final void initInterstitialAd() {

        Logger.debug("init splash inter ad ！");


        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.inter_ad_id_emoji));
            interstitialAd.setAdListener(new InterAdListener(this));

            AdRequest.Builder builder = new AdRequest.Builder();


            interstitialAd.loadAd(builder.build());

            Logger.debug("init wallpaper inter ad --> end ！");

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Non-static inner class so it can read the activity's fragments list.
     */
    public class EmojiPagerAdapter extends FragmentPagerAdapter {

        public EmojiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Replaces any earlier popup reference and anchors the new popup on rootView.
     */
    public final void showSharePopup(EmojiType data) {
        sharePopup = new PopEmojiShare(this, data);
        sharePopup.showPopWindow(rootView);
    }


}
