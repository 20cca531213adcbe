/*
 * Shows one live wallpaper's preview in a cocos2d-x scene, unlocks its apply button through a
 * rewarded video, and hands the preview resource to the system live-wallpaper picker.
 * onFinishedCreateView reads the WallpaperModel from the intent, binds views and starts an
 * interstitial load. It then either loads a native ad or reaches the scene under resDir: directly
 * when lwp.xml already exists, otherwise after a download. The listener and runnable classes built
 * with this activity can read and change its public fields through the static accessors. The
 * picker's result in onActivityResult stores the path, starts the unlock service and may show the
 * interstitial and close.
 */
package com.valdario.launcher.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tallatix.coc.extra.CustomCocos2dxLayerActivity;
import com.tallatix.coc.extra.NativeCallbackCenter;
import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.wallpaper.UnlockService;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.PopLoadingLwp;
import com.umeng.analytics.MobclickAgent;

import app.core.ads.AdLoader;
import app.callbacks.WallpaperDownloadCallback;
import app.callbacks.ShowContentRunnable;
import app.callbacks.WallpaperRewardedVideoListener;
import app.callbacks.WallpaperToastRunnable;
import app.callbacks.WallpaperInterstitialAdListener;
import app.callbacks.WallpaperNativeAdListener;
import app.callbacks.ProgressDialogRunnable;
import app.callbacks.DismissDialogRunnable;
import app.callbacks.ProgressTicker;
import app.tracking.EventDispatcher;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PreferenceStore;
import app.util.AppUtils;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxBaseActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Implements OnReplaceSenceListener so it can be passed to NativeCallbackCenter as the scene
 * listener; onReplaceStart does nothing, and onReplaceEnd shows content on the UI thread.
 */
public class WallpaperDetailActivity extends CustomCocos2dxLayerActivity implements View.OnClickListener, OnReplaceSenceListener {
    public PopLoadingLwp loadingPopup;
    public ProgressDialog loadingDialog;
    /**
     * Set only by a successful tryUnlock and reset by each showRewardAd; while it is true,
     * tryUnlock does nothing.
     */
    public boolean unlocked = false;
    public boolean engineReady = false;
    static {
        // Loads the native library when the class is initialised, before any instance or engine
        // call can need it.
        System.loadLibrary("cocos2dcpp");
    }

    public ViewGroup lockView;
    public TextView applyButton;
    public RelativeLayout adPageLayout;
    public RelativeLayout adViewLayout;
    public FrameLayout adContainer;
    public WallpaperModel wallpaperModel;
    public InterstitialAd interstitialAd;
    /**
     * Preview directory for the current model. The scene loads from resDir + "lwp/", the picker
     * gets resDir + "lwp", and the same string is saved as the wallpaper path. It stays null when
     * the intent carries no model.
     */
    public String resDir;
    public int progressCount = 0;
    public boolean wallpaperApplied = false;
    /**
     * Checked after the picker returns: when true, the interstitial is shown.
     */
    public boolean reloadPending;
    /**
     * Checked after the picker returns: when true, the activity closes even if no interstitial has
     * loaded.
     */
    public boolean finishPending;
    /**
     * Built during activity construction on the main thread, so tasks posted through
     * postDelayedTask run there.
     */
    public Handler mHandler = new Handler();
    public TextView progressText;
    public ProgressBar progressBar;
    /**
     * Millisecond timestamp that tryUnlock measures from; showRewardAd resets it to 0, and
     * setStartTime replaces it.
     */
    public long startTime;
    public RewardedVideoAd rewardedAd;
    public boolean rewardEarned;
    public boolean hasPendingResult = false;
    /**
     * Read from preferences at creation; decides whether a native ad loads first or the download
     * or scene reload starts at once.
     */
    public boolean hasNativeAd = false;
    public int unlockDelay = 0;
    public boolean syncDone = false;

    @Override
    public int getCocos2dxEditTextId() {
        return 0;
    }

    @Override
    public int getCocos2dxGLSurfaceViewId() {
        return R.id.surface_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void onEngineInitialized() {
        engineReady = true;
    }

    @Override
    public void onFinishedCreateView(Bundle savedInstanceState) {
        super.onFinishedCreateView(savedInstanceState);
        Log.i("wallpaperset", Build.MANUFACTURER);
        // Registers this activity with NativeCallbackCenter; onDestroy releases the registration.
        NativeCallbackCenter.setListener(this);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle = getIntent().getExtras();
        // Without a "wallpapermodel" extra, or with one that unparcels to null, setup stops here.
        // No views are bound and no ads load, and resDir stays null, so reloadScene does nothing.
        if (bundle == null || !bundle.containsKey("wallpapermodel")) return;
        wallpaperModel = bundle.getParcelable("wallpapermodel");
        if (wallpaperModel == null) return;

        hasNativeAd = PreferenceStore.getInstance().isLoadNativeAdWallpaper();

        bindViews();
        initInterstitialAd();
        resDir = AppPaths.getPreviewPath(wallpaperModel.resPath);
        loadingPopup = new PopLoadingLwp(WallpaperDetailActivity.this, findViewById(R.id.detail_pre_root), wallpaperModel.pkgName);
        loadDisplayMetrics();
        if (hasNativeAd) {
            Logger.info("load native ad");
            showLoadingText("Loading...");
            loadNativeAd();
        } else {
            Logger.info("download wallpaper");

            if (adPageLayout != null) {
                adPageLayout.setVisibility(View.GONE);
            }
            // The lwp.xml check marks a finished download. When it is missing, the download starts
            // with shouldApply false; when present, the scene reloads straight away.
            if (!isWallpaperDownloaded(wallpaperModel.resPath)) {
                loadWallpaper(wallpaperModel, false);
            } else {
                reloadScene();
            }
        }

    }

    /**
     * Creates the interstitial and starts loading it; an exception during setup is logged instead
     * of propagated.
     */
    public final void initInterstitialAd() {
        Logger.debug("init splash inter ad ！");
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.inter_ad_id_wallpaper));
            interstitialAd.setAdListener(new WallpaperInterstitialAdListener(WallpaperDetailActivity.this));

            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
            Logger.debug("init wallpaper inter ad --> end ！");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Fixed at 6: tryUnlock unlocks without a reward once at least this many whole seconds have
     * passed since startTime.
     */
    public final int getUnlockSeconds() {
        return 6;
    }

    /**
     * Clears the reward state, then shows a cancelable spinner that touches outside do not
     * dismiss. It then loads a rewarded video whose listener is given this activity and that
     * spinner.
     */
    public final void showRewardAd() {
        rewardEarned = false;
        startTime = 0;
        unlocked = false;
        ProgressDialog dialog = ProgressDialog.show(WallpaperDetailActivity.this, "", getResources().getString(R.string.loading_video), true, true);
        dialog.setCanceledOnTouchOutside(false);
        rewardedAd = MobileAds.getRewardedVideoAdInstance(WallpaperDetailActivity.this);
        rewardedAd.setRewardedVideoAdListener(new WallpaperRewardedVideoListener(WallpaperDetailActivity.this, dialog));

        AdRequest.Builder builder = new AdRequest.Builder();
        rewardedAd.loadAd(getString(R.string.reward_ad_id),
                builder.build());
    }

    public final void loadDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    public void onClick(View v) {
        // Back and give-up both close with the slide transition; apply logs an event and opens the
        // picker on resDir + "lwp"; unlock starts the rewarded video flow.
        switch (v.getId()) {
            case R.id.iv_detail_back:
                finishWithTransition();
                break;
            case R.id.btn_giv_up:
                finishWithTransition();
                break;
            case R.id.bt_detail_apply:
                EventDispatcher.dispatch("L_Theme_Center", "Wallpaper_Apply", wallpaperModel.pkgName, 0L);
                AppUtils.setLiveWallpaper(this, resDir + "lwp");
                break;
            case R.id.btn_unlock:
                showRewardAd();
                break;
        }
    }

    /**
     * A null model is ignored; otherwise the download callback receives this activity and the
     * shouldApply flag.
     */
    public final void loadWallpaper(WallpaperModel wallpaperModel, boolean shouldApply) {
        if (wallpaperModel == null) return;
        AppObject.fileCache.downloadRes(wallpaperModel.resPath, new WallpaperDownloadCallback(this, shouldApply));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Null until the first unlock click creates it, so the pause, resume and destroy
        // forwarding is skipped before then.
        if (rewardedAd != null) rewardedAd.pause(this);
    }

    // Unlocks once the reward was earned or enough seconds have passed since the ad started.
    public final synchronized void tryUnlock() {
        // Whole seconds since startTime, truncated: 6,900 ms gives 6, which already meets
        // getUnlockSeconds.
        int dur = (int) (System.currentTimeMillis() - startTime) / 1000;
        // The method is synchronized on the activity, so two concurrent callers cannot both pass
        // this check. Once unlocked, later calls do nothing, not even the failure toast.
        if (!unlocked) {
            if (rewardEarned || dur >= getUnlockSeconds()) {
                lockView.setVisibility(View.GONE);
                unlocked = true;
                applyButton.setVisibility(View.VISIBLE);
            } else {
                // Neither earned nor old enough: the lock stays and a long failure toast appears;
                // showToast moves it to the UI thread when needed.
                showToast(Cocos2dxBaseActivity.getContext().getString(R.string.unlock_failed), Toast.LENGTH_LONG);
            }
        }
    }

    public static void callTryUnlock(final WallpaperDetailActivity activity) {
        activity.tryUnlock();
    }

    /**
     * Each static setter here assigns the field and returns the value just stored.
     */
    public static boolean setRewardEarned(final WallpaperDetailActivity activity, final boolean earned) {
        activity.rewardEarned = earned;
        return activity.rewardEarned;
    }

    public static boolean setReloadPending(final WallpaperDetailActivity activity, final boolean pending) {
        activity.reloadPending = pending;
        return activity.reloadPending;
    }

    public static boolean setFinishPending(final WallpaperDetailActivity activity, final boolean pending) {
        activity.finishPending = pending;
        return activity.finishPending;
    }

    public static ViewGroup getLockView(final WallpaperDetailActivity activity) {
        return activity.lockView;
    }

    public static FrameLayout getAdContainer(final WallpaperDetailActivity activity) {
        return activity.adContainer;
    }

    public static RelativeLayout getAdViewLayout(final WallpaperDetailActivity activity) {
        return activity.adViewLayout;
    }

    public static WallpaperModel getWallpaperModel(final WallpaperDetailActivity activity) {
        return activity.wallpaperModel;
    }

    @Override
    public void onReplaceStart() {

    }

    @Override
    public void onReplaceEnd() {
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise, so this callback can arrive from any thread.
        runOnUiThread(new ShowContentRunnable(WallpaperDetailActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (rewardedAd != null) rewardedAd.resume(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rewarded ad and the callback registration are released before Cocos2dxHelper.end
        // shuts the engine helper down.
        if (rewardedAd != null) rewardedAd.destroy(this);
        NativeCallbackCenter.release(this);
        Cocos2dxHelper.end();
    }

    @Override
    public void onBackPressed() {
        // The default back handling already finishes the activity; the extra finishWithTransition
        // adds the slide animation.
        super.onBackPressed();
        finishWithTransition();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("WallpaperSet:requestCode = " + requestCode + "  resultCode = " + resultCode);

        // Only request code 0 is handled; any other result is only logged.
        if (requestCode == 0) {
            // RESULT_OK counts as success. On devices from one manufacturer, every result code for
            // this request is treated as success.
            if (resultCode == Activity.RESULT_OK || (Build.MANUFACTURER.equalsIgnoreCase("vivo") && requestCode == 0)) {
                wallpaperApplied = true;
                // The lock screen shows the chosen package's scene. It is started only now: started
                // before the chooser, a cancelled choice left it armed.
                startService(new Intent(this, UnlockService.class));
                PreferenceStore.getInstance().setWallpaperPath(resDir);
                AppUtils.showToast(WallpaperDetailActivity.this, R.string.hint_set_wallpaper_success);
            } else {
                AppUtils.showToast(WallpaperDetailActivity.this, R.string.hint_set_wallpaper_failure);
            }
            // Both flags are set from outside through the static setters. Whatever the picker
            // returned, the interstitial shows when reloadPending is set, and the activity closes
            // when finishPending is set or an interstitial has loaded.
            if (reloadPending) {
                interstitialAd.show();
            }
            if (finishPending || interstitialAd.isLoaded()) {
                finishWithTransition();
            }
        }
    }

    public final void reloadScene() {
        if (resDir != null) {
            // Loads the scene from resDir + "lwp/" and passes this activity as the
            // OnReplaceSenceListener.
            NativeCallbackCenter.onReloadSceneByResDir(this, resDir + "lwp/", true, this);
        }
    }

    public void showLoadingText(String text) {
        // Can be called from any thread; the dialog work runs on the UI thread.
        runOnUiThread(new ProgressDialogRunnable(this, text));
    }

    public static int getUnlockDelay(final WallpaperDetailActivity activity) {
        return activity.unlockDelay;
    }

    public static TextView getApplyButton(final WallpaperDetailActivity activity) {
        return activity.applyButton;
    }

    public static RelativeLayout getAdPageLayout(final WallpaperDetailActivity activity) {
        return activity.adPageLayout;
    }
    public static RewardedVideoAd getRewardedAd(final WallpaperDetailActivity activity) {
        return activity.rewardedAd;
    }

    /**
     * Post-increment: it returns the count before adding one, so a count of 3 returns 3 and leaves
     * 4.
     */
    public static int incrementProgressCount(final WallpaperDetailActivity activity) {
        return activity.progressCount++;
    }

    public static Handler getHandler(final WallpaperDetailActivity activity) {
        return activity.mHandler;
    }

    public static PopLoadingLwp getLoadingPopup(final WallpaperDetailActivity activity) {
        return activity.loadingPopup;
    }


    public static int getProgressCount(final WallpaperDetailActivity activity) {
        return activity.progressCount;
    }
    public static void callPostDelayedTask(final WallpaperDetailActivity activity) {
        activity.postDelayedTask();
    }

    /**
     * Each call schedules a single ProgressTicker run 20 ms later on the main-thread handler.
     */
    public final void postDelayedTask() {
        ProgressTicker ticker = new ProgressTicker(this);
        mHandler.postDelayed(ticker, 20);
    }


    /**
     * Calling overridePendingTransition right after finish replaces the default exit animation
     * with the engine library's right-in/left-out pair.
     */
    public void finishWithTransition() {
        finish();
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_left_out);
    }

    public void dismissLoadingDialog() {
        try {
            runOnUiThread(new DismissDialogRunnable(WallpaperDetailActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before updateProgress or tryUnlock, since those use progressBar, progressText,
     * lockView and applyButton without null checks.
     */
    public void bindViews() {
        adPageLayout = findViewById(R.id.rl_ad_page);
        adViewLayout = findViewById(R.id.rl_ad_view);
        adContainer = findViewById(R.id.frame_ad_container);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress);
        // Starts the bar and label at 0 and relies on progressBar and progressText being assigned
        // just above.
        updateProgress(0);

        findViewById(R.id.iv_detail_back).setOnClickListener(this);
        applyButton = findViewById(R.id.bt_detail_apply);
        applyButton.setOnClickListener(this);
        lockView = findViewById(R.id.detail_unlock_mask);
        findViewById(R.id.btn_unlock).setOnClickListener(this);
        findViewById(R.id.btn_giv_up).setOnClickListener(this);
    }

    public final void loadNativeAd() {
        AdLoader.loadAd(AppUtils.getStringResource(R.string.google_native_wallpaper_id), this, new WallpaperNativeAdListener(WallpaperDetailActivity.this));
    }

    public final boolean isWallpaperDownloaded(String resPath) {
        // Builds downloadDir/<dir name for resPath>/preview/lwp/lwp.xml; only that file's presence
        // counts as downloaded.
        return new File(AppObject.downloadDir + "/" + AppObject.fileCache.getDirName(resPath) + "/preview/lwp/lwp.xml").exists();
    }

    public static boolean checkDownloaded(final WallpaperDetailActivity activity, final String resPath) {
        return activity.isWallpaperDownloaded(resPath);
    }

    public static String getResDir(final WallpaperDetailActivity activity) {
        return activity.resDir;
    }

    public static long setStartTime(final WallpaperDetailActivity activity, final long start) {
        activity.startTime = start;
        return activity.startTime;
    }

    public static void callUpdateProgress(final WallpaperDetailActivity activity, final int progress) {
        activity.updateProgress(progress);
    }

    public static int setUnlockDelay(final WallpaperDetailActivity activity, final int delay) {
        activity.unlockDelay = delay;
        return activity.unlockDelay;
    }

    public static ProgressDialog getLoadingDialog(final WallpaperDetailActivity activity) {
        return activity.loadingDialog;
    }

    public static ProgressDialog setLoadingDialog(final WallpaperDetailActivity activity, final ProgressDialog dialog) {
        activity.loadingDialog = dialog;
        return activity.loadingDialog;
    }



    public static void callLoadWallpaper(final WallpaperDetailActivity activity, final WallpaperModel model, final boolean apply) {
        activity.loadWallpaper(model, apply);
    }

    public static void callReloadScene(final WallpaperDetailActivity activity) {
        activity.reloadScene();
    }

    public final void showToast(CharSequence text, int duration) {
        // Compares the current thread with the main looper's thread: the toast shows at once on
        // the main thread and is handed to runOnUiThread otherwise.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(this, text, duration).show();
        } else {
            runOnUiThread(new WallpaperToastRunnable(this, text, duration));
        }
    }

    public final void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // Formats progress into the localized text and then appends "%" after it.
        String text = String.format(getResources().getString(R.string.splash_progress_text), progress) + "%";
        progressText.setText(text);
    }



}
