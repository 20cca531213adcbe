/*
 * Shows the launch splash screen: skip text, a spinning loader, and a launch event that differs on
 * first start. After applying the saved language it starts three things at once: a remote-config
 * fetch on the shared executor, an interstitial ad load, and a SplashCountdown tick after one
 * second. Leaving the splash goes through fetchTokenAndNavigate. bTokenRequested guards it, so
 * whichever caller reaches it first wins and later calls return at once. applyRemoteConfig copies
 * the fetched flags into PreferenceStore, where other screens read them, for example
 * "desktop_store" in SearchActivity.
 */
package com.valdario.launcher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.core.AsyncRequestTask;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.util.LanguageHelper;
import app.executor.ExecutorHolder;
import app.callbacks.RemoteConfigFetchTask;
import app.callbacks.SplashCountdown;
import app.callbacks.SplashAdListener;
import app.callbacks.RemoteConfigListener;
import app.callbacks.SplashSkipListener;
import app.tracking.EventDispatcher;
import app.util.Logger;
import app.util.PreferenceStore;
import app.util.AppUtils;

public class SplashActivity extends BaseActivity {
    /**
     * Starts at 5. It changes only through decrementCountdownTime.
     */
    public int countdownTime = 5;
    public TextView skipTime;
    public Animation rotateAnimation;
    public ImageView iv_loading;
    public boolean pendingNav;
    /**
     * Kept so that fetchTokenAndNavigate can remove the pending countdown tick before leaving.
     */
    public Runnable checkTiming;
    /**
     * If set, onDestroy cancels it with interruption and clears it.
     */
    public AsyncRequestTask asyncFetchToken;
    /**
     * Becomes true on the first call to fetchTokenAndNavigate and is never reset, so navigation
     * happens at most once per instance.
     */
    public boolean bTokenRequested = false;
    public InterstitialAd openInterstitial;
    public boolean interAdLoaded;

    public static void invokeFetchRemoteConfig(SplashActivity activity) {
        activity.fetchRemoteConfig();
    }

    public static int getCountdownTime(SplashActivity activity) {
        return activity.countdownTime;
    }

    /**
     * Returns the value before the decrement. With countdownTime at 5 it returns 5 and leaves 4.
     */
    public static int decrementCountdownTime(SplashActivity activity) {
        return activity.countdownTime--;
    }

    public static boolean isPendingNav(SplashActivity activity) {
        return activity.pendingNav;
    }

    public static void invokeUpdateSkipText(SplashActivity activity) {
        activity.updateSkipText();
    }

    public static boolean isTokenRequested(SplashActivity activity) {
        return activity.bTokenRequested;
    }

    public static InterstitialAd getOpenInterstitial(SplashActivity activity) {
        return activity.openInterstitial;
    }

    public static void invokeFetchTokenAndNavigate(SplashActivity activity) {
        activity.fetchTokenAndNavigate();
    }

    public static void invokeApplyRemoteConfig(SplashActivity activity) {
        activity.applyRemoteConfig();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("--> start SplashActivity !!!");
        // The fullscreen flag is added before setContentView, so the layout is shown without the
        // status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        PreferenceStore pref = PreferenceStore.getInstance();

        if (pref.isFirstStart()) {
            EventDispatcher.dispatch("L_DeskTop", "Splash_UI_First", null, 0);
        } else {
            EventDispatcher.dispatch("L_DeskTop", "Splash_UI", null, 0);
        }

        // The saved language is applied before initSplashViews reads the skip string.
        new LanguageHelper(getApplicationContext()).apply(pref.getLanguage());
        initSplashViews();
        // RemoteConfigFetchTask runs on the shared executor, not the main thread.
        ExecutorHolder.getExecutor().execute(new RemoteConfigFetchTask(this));
        initInterstitialAd();
        checkTiming = new SplashCountdown(this);
        // The first countdown tick runs 1000 ms after onCreate.
        mHandler.postDelayed(checkTiming, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(asyncFetchToken != null) {
            asyncFetchToken.cancel(true);
            asyncFetchToken = null;
        }
    }

    /**
     * 跳转页面
     */
    public final void fetchTokenAndNavigate() {
        if(bTokenRequested)
            return;

        // The flag is set before any work. A token failure therefore cannot cause a second
        // navigation when another caller arrives.
        bTokenRequested = true;

        // The token is stored only when Play services are available and the token is non-empty.
        // Any exception is logged and navigation still goes ahead.
        try {
            if (AppUtils.isGooglePlayServicesAvailable()) {
                String fcmtoken = FirebaseInstanceId.getInstance().getToken();
                if (!TextUtils.isEmpty(fcmtoken)) {
                    Logger.debug("fcm token received");
                    PreferenceStore.getInstance().setFcmToken(fcmtoken);
                }
            } else {
                Logger.warn("google play server is missing --> stop to fetch token !!");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        try {
            // Stops further SplashCountdown ticks, which could otherwise run again after
            // navigation has started.
            mHandler.removeCallbacks(checkTiming);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (PreferenceStore.getInstance().isShowIntro()) {
            startActivityWithAnim(LoadActivity.class);
        } else {
            startActivityWithAnim(HomeActivity.class);
        }
        finishWithAnimation();
    }

    /**
     * 加载开屏广告
     */
    public final void initInterstitialAd() {
        Logger.debug("init splash inter ad ！");

        try {
            openInterstitial = new InterstitialAd(this);
            openInterstitial.setAdUnitId(getString(R.string.inter_ad_id_open));
            openInterstitial.setAdListener(new SplashAdListener(this));
            AdRequest.Builder builder = new AdRequest.Builder();
            openInterstitial.loadAd(builder.build());
            Logger.debug("init splash inter ad --> end ！");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * 初始化跳过按钮和加载动画
     */
    public void initSplashViews() {
        // The skip text view gets a SplashSkipListener that holds this activity, and shows the
        // splash_skip string. The loader image starts rotating right away.
        skipTime = findViewById(R.id.splash_tv_time);
        skipTime.setOnClickListener(new SplashSkipListener(this));
        updateSkipText();
        iv_loading = findViewById(R.id.splash_loading);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.load_rotation);
        iv_loading.setAnimation(rotateAnimation);
        rotateAnimation.start();
    }


    /**
     * 在SplashActivity时可以开始从Firebase Remote Config获取最新的参数并应用
     */
    public final void fetchRemoteConfig() {
        try {
            if(AppUtils.isGooglePlayServicesAvailable()) {
                Logger.debug("async --> start to update config from remote config !!");
                final long cacheExpiration = 3600; // 1 hour in seconds.
                long start = System.currentTimeMillis();
                FirebaseRemoteConfig.getInstance().fetch(cacheExpiration).addOnCompleteListener(this,new RemoteConfigListener(this, start));
            } else {
                Logger.warn("google play server is missing --> stop to get firebase remote config !");
            }
        } catch(Exception ignored) {
            ignored.printStackTrace();
        }
    }
    /**
     * activateFetched makes the most recently fetched values active before they are read. If any
     * call throws, the flags written before it stay written and the rest are skipped.
     */
    public final void applyRemoteConfig() {
        try {
            FirebaseRemoteConfig.getInstance().activateFetched();
            boolean event_tracker_open = FirebaseRemoteConfig.getInstance().getBoolean("event_tracker_open");
            boolean umeng_statistics_open = FirebaseRemoteConfig.getInstance().getBoolean("umeng_statistics_open");
            boolean rewarded_video_switch = FirebaseRemoteConfig.getInstance().getBoolean("rewarded_video_switch");
            boolean set_default_theme = FirebaseRemoteConfig.getInstance().getBoolean("set_default_theme");
            boolean load_wallpaper_ad = FirebaseRemoteConfig.getInstance().getBoolean("load_native_ad_wallpaper");
            boolean show_emoji_inter_ad = FirebaseRemoteConfig.getInstance().getBoolean("emoji_show_interAd");
            boolean isUploadApps = FirebaseRemoteConfig.getInstance().getBoolean("upload_apps");
            boolean desktop_store =FirebaseRemoteConfig.getInstance().getBoolean("desktop_store");
            PreferenceStore.getInstance().putBoolean("event_tracker_open", event_tracker_open);
            PreferenceStore.getInstance().putBoolean("umeng_statistics_open", umeng_statistics_open);
            PreferenceStore.getInstance().setRewardedVideoSwitch(rewarded_video_switch);
            PreferenceStore.getInstance().setDefaultTheme(set_default_theme);
            PreferenceStore.getInstance().setLoadNativeAdWallpaper(load_wallpaper_ad);
            PreferenceStore.getInstance().setLoadInterAdEmoji(show_emoji_inter_ad);
            PreferenceStore.getInstance().setUploadApps(isUploadApps);
            // SearchActivity.initViews reads this key to choose the store entry's label.
            PreferenceStore.getInstance().putBoolean("desktop_store", desktop_store);
            Logger.info("#remote-config# event-tracker-open = " + event_tracker_open + " umeng-statistics-open =" + umeng_statistics_open + "rewarded_video_switch =" +rewarded_video_switch + " set_default_theme ="+ set_default_theme +" load_wallpaper_ad ="+load_wallpaper_ad + " isUploadApps = "+isUploadApps + " desktop_store = " + desktop_store);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the same splash_skip string on every call, without the countdown value.
     */
    public final void updateSkipText() {
        String text = getString(R.string.splash_skip);
        skipTime.setText(text);
    }

}
