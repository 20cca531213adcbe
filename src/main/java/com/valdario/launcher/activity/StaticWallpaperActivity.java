/*
 * Previews a single wallpaper whose WallpaperModel arrives as the Parcelable "wallpapermodel"
 * extra, and sets it as the device wallpaper on request. onCreate loads the image from guidePath
 * asynchronously and loads an interstitial ad. WallpaperApplyClickListener, WallpaperLoadCallback
 * and WallpaperAdListener each receive this activity. They share its state through the static
 * getters and setters: the loaded bitmap and the bitmapLoaded, applying and interAdShown flags. On
 * success, applyWallpaper stores the preview path, broadcasts "action_wallpaper_change" and shows
 * a toast.
 */
package com.valdario.launcher.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import com.google.android.gms.ads.InterstitialAd;
import app.callbacks.WallpaperApplyClickListener;
import app.callbacks.WallpaperLoadCallback;
import app.callbacks.WallpaperAdListener;
import app.tracking.EventDispatcher;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PreferenceStore;
import app.util.AppUtils;

public class StaticWallpaperActivity extends BaseActivity {

    public ImageView wallpaperView;
    public TextView applyButton;
    public WallpaperModel wallpaperModel;
    public InterstitialAd interstitialAd;
    /**
     * Volatile, so a write through setBitmapLoaded from another thread is seen by later reads on
     * any thread.
     */
    public volatile boolean bitmapLoaded = false;
    public boolean applying = false;
    /**
     * Null until setWallpaperBitmap stores the decoded image. applyWallpaper passes it straight to
     * AppUtils.setWallpaperBitmap.
     */
    public Bitmap wallpaperBitmap;
    public boolean interAdShown = false;

    public static boolean isBitmapLoaded(StaticWallpaperActivity activity) {
        return activity.bitmapLoaded;
    }

    public static void invokeApplyWallpaper(StaticWallpaperActivity activity) {
        activity.applyWallpaper();
    }

    public static boolean isApplying(StaticWallpaperActivity activity) {
        return activity.applying;
    }

    public static InterstitialAd getInterstitialAd(StaticWallpaperActivity activity) {
        return activity.interstitialAd;
    }

    public static boolean isInterAdShown(StaticWallpaperActivity activity) {
        return activity.interAdShown;
    }

    public static ImageView getWallpaperView(StaticWallpaperActivity activity) {
        return activity.wallpaperView;
    }

    public static TextView getApplyButton(StaticWallpaperActivity activity) {
        return activity.applyButton;
    }

    /**
     * Does not call super, so leaving always goes through finishWithAnimation.
     */
    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle data = getIntent().getExtras();
        // A missing extra or an unreadable model returns before setContentView. The screen stays
        // empty and no views, listeners or ad are set up.
        if(data == null || !data.containsKey("wallpapermodel"))
            return;

        wallpaperModel = data.getParcelable("wallpapermodel");
        if(wallpaperModel == null)
            return;

        setContentView(R.layout.activity_static_wallpaper);
        wallpaperView = (ImageView)findViewById(R.id.iv_wallpaper);
        applyButton = (TextView)findViewById(R.id.bt_wallpaper_apply);
        applyButton.setOnClickListener(new WallpaperApplyClickListener(this));

        initInterstitialAd();

        // The image comes from the model's guidePath. The result reaches WallpaperLoadCallback,
        // which can store it through the static setters.
        AppUtils.loadBitmapAsync(this, wallpaperModel.guidePath, new WallpaperLoadCallback(this));
    }

    public final void initInterstitialAd() {
        Logger.debug("init splash inter ad ！");

        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.inter_ad_id_wallpaper));
            interstitialAd.setAdListener(new WallpaperAdListener(this));
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
            Logger.debug("init wallpaper inter ad --> end ！");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Logs an apply event only when the model has a non-empty package name. The outcome of
     * AppUtils.setWallpaperBitmap picks the path: on true, the preview path derived from guidePath
     * is saved, a broadcast tells listeners the wallpaper changed, and a success toast shows; on
     * false, only a failure toast shows.
     */
    public final void applyWallpaper() {

        if(wallpaperModel != null && !TextUtils.isEmpty(wallpaperModel.pkgName)) {
            EventDispatcher.dispatch("L_Theme_Center", "Static_Apply", this.wallpaperModel.pkgName, 0);
        }

        if (AppUtils.setWallpaperBitmap(getContext(), wallpaperBitmap)) {
            PreferenceStore.getInstance().setWallpaperPath(AppPaths.getPreviewPath(wallpaperModel.guidePath));
            Intent i =new Intent();
            i.setAction("action_wallpaper_change");
            sendBroadcast(i);
            Toast.makeText(getContext(), R.string.hint_set_wallpaper_success, Toast.LENGTH_SHORT).show();
        }
        else
            Toast.makeText(getContext(), R.string.hint_set_wallpaper_failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each static setter returns the value it stored, so a caller can assign and test in one
     * expression.
     */
    public static boolean setBitmapLoaded(StaticWallpaperActivity activity, boolean loaded) {
        activity.bitmapLoaded = loaded;
        return loaded;
    }

    public static boolean setApplying(StaticWallpaperActivity activity, boolean applying) {
        activity.applying = applying;
        return applying;
    }

    public static boolean setInterAdShown(StaticWallpaperActivity activity, boolean shown) {
        activity.interAdShown = shown;
        return shown;
    }

    public static Bitmap setWallpaperBitmap(StaticWallpaperActivity activity, Bitmap bitmap) {
        activity.wallpaperBitmap = bitmap;
        return bitmap;
    }

}
