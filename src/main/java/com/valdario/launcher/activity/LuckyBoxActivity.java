/*
 * Lucky box screen. Tapping go rotates an image for a random time and angle while a
 * NotifyBoxRequest fetches a recommendation, which is then shown in a result panel or replaced by
 * an interstitial ad. loadData sends a request only while dataPending is true, and
 * showRewardResult sets the flag back to true after filling the panel, so the next spin fetches
 * again. isSpinning, recommendModel, dataPending and adShowRequested are exposed through static
 * setters for the animation listener, data callback and ad listener, as are showRewardResult and
 * initInterstitialAd. Applying a result routes by recommendModel.type to a wallpaper, icon, theme
 * or game screen, a store page or a URL, then closes this screen.
 */
package com.valdario.launcher.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.model.RecommendModel;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import com.google.android.gms.ads.InterstitialAd;
import app.callbacks.LuckyBoxAdListener;
import app.callbacks.LuckyBoxAnimationListener;
import app.callbacks.LuckyBoxDataCallback;
import app.iconlist.request.NotifyBoxRequest;
import app.tracking.EventDispatcher;
import app.util.AppUtils;
import app.util.ImageLoader;
import app.util.Logger;

import java.util.Random;

public class LuckyBoxActivity extends BaseActivity implements View.OnClickListener {
    public View resultPanel;

    public ImageView rotateImage;
    public ImageView goButton;
    public ImageView previewImage;

    /**
     * Keeps startSpin from starting a second spin while one runs; written through setSpinning.
     */
    public boolean isSpinning = false;

    public RecommendModel recommendModel;

    public InterstitialAd interstitialAd;
    /**
     * Starts as true so that the loadData call in onCreate sends the first request.
     */
    public boolean dataPending = true;
    /**
     * showRewardResult shows the interstitial only when this is true and the ad has loaded.
     */
    public boolean adShowRequested = false;

    // Accessors used by the listener and callback classes
    public static boolean setSpinning(LuckyBoxActivity activity, boolean isSpinning) {
        activity.isSpinning = isSpinning;
        return isSpinning;
    }

    public static void callShowRewardResult(LuckyBoxActivity activity, boolean haveData) {
        activity.showRewardResult(haveData);
    }

    public static boolean setDataPending(LuckyBoxActivity activity, boolean dataPending) {
        activity.dataPending = dataPending;
        return dataPending;
    }

    public static boolean setAdShowRequested(LuckyBoxActivity activity, boolean adShowRequested) {
        activity.adShowRequested = adShowRequested;
        return adShowRequested;
    }

    public static RecommendModel setRecommendModel(LuckyBoxActivity activity, RecommendModel recommendModel) {
        activity.recommendModel = recommendModel;
        return recommendModel;
    }

    public static void callInitInterstitialAd(LuckyBoxActivity activity) {
        activity.initInterstitialAd();
    }

    public final Animation createSpinAnimation() {

        Random randomGen = new Random();
        // Duration runs from 2000 to 4999 ms. Rounds runs from 60 to 119 at 60 degrees each, so
        // the end angle is 3600 to 7140 degrees; for example, rounds 75 gives 4500 degrees, or
        // twelve and a half turns.
        final int duration = randomGen.nextInt(3000) + 2000;
        final int rounds = randomGen.nextInt(60) + 60;

        // The pivot is the view's centre, and fillAfter keeps the last angle so the image does not
        // snap back.
        RotateAnimation rotateAnim = new RotateAnimation(0f, rounds * 60f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnim.setDuration(duration);
        rotateAnim.setFillAfter(true);
        rotateAnim.setAnimationListener(new LuckyBoxAnimationListener(LuckyBoxActivity.this));

        return rotateAnim;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finishWithAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go:
                EventDispatcher.dispatch("L_Lucky_Box", "Go_Click", null, 0L);
                startSpin();
                break;

            case R.id.reward_again:
                resultPanel.setVisibility(View.GONE);
                EventDispatcher.dispatch("L_Lucky_Box", "Play_Again_Click", null, 0L);
                startSpin();
                break;

            case R.id.iv_lucky_box_close:
                resultPanel.setVisibility(View.GONE);
                break;

            case R.id.reward_apply:
                Bundle bundle = null;
                String pkg = "";
                // pkg becomes the label of the Install_Click event: the package name, the URL or
                // the resource id as text, depending on type. A type not listed opens nothing, yet
                // the event is still sent with an empty label and the screen still closes.
                switch (recommendModel.type) {
                    case 1:
                        pkg = recommendModel.pkgName;
                        WallpaperModel model = new WallpaperModel();
                        model.id = recommendModel.resourceId;
                        model.resPath = recommendModel.url;
                        model.pkgName = recommendModel.pkgName;
                        model.title = recommendModel.title;
                        bundle = new Bundle();
                        bundle.putParcelable("wallpapermodel", model);
                        startActivityWithAnimAndExtras(WallpaperDetailActivity.class, bundle);
                        break;
                    case 4:
                        pkg = recommendModel.pkgName;
                        AppUtils.openStorePage(this, pkg);
                        break;
                    case 5:
                        pkg = recommendModel.url;
                        bundle = new Bundle();
                        bundle.putString("url", pkg);
                        startActivityWithAnimAndExtras(GameActivity.class, bundle);
                        break;
                    case 3:
                        pkg = recommendModel.pkgName;
                        bundle = new Bundle();
                        bundle.putInt("index", 3);
                        startActivityWithAnimAndExtras(ThemeListActivity.class, bundle);
                        break;
                    case 2:
                        bundle = new Bundle();
                        pkg = recommendModel.resourceId + "";
                        IconModel iconModel = new IconModel();
                        iconModel.resourcePath = recommendModel.url;
                        iconModel.iconId = recommendModel.resourceId;
                        iconModel.typeName = recommendModel.desc;
                        iconModel.title = recommendModel.title;
                        // Uses the same "iconModel" key that IconsActivity.onCreate reads.
                        bundle.putParcelable("iconModel", iconModel);
                        this.startActivityWithAnimAndExtras(IconsActivity.class, bundle);
                        break;
                    case 0:
                        pkg = recommendModel.pkgName;
                        model = new WallpaperModel();
                        model.wallpaperType = 0;
                        model.pkgName = recommendModel.pkgName;
                        model.guidePath = recommendModel.url;
                        model.id = recommendModel.resourceId;
                        model.title = recommendModel.title;
                        bundle = new Bundle();
                        bundle.putParcelable("wallpapermodel", model);
                        startActivityWithAnimAndExtras(StaticWallpaperActivity.class, bundle);
                        break;
                    case 6:
                        pkg = recommendModel.url;
                        AppUtils.openUrl(this, pkg);
                        break;
                }

                EventDispatcher.dispatch("L_Lucky_Box", "Install_Click", pkg, recommendModel.type);
                finishWithAnimation();

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_lucky_box);
        } catch (Exception ex) {
            ex.printStackTrace();
            this.finishWithAnimation();
        }

        // views
        rotateImage = (ImageView) findViewById(R.id.iv_roate);
        ImageView gifIcon = (ImageView) findViewById(R.id.iv_gif);
        // initResultViews runs before any spin, because startSpin checks previewImage and onClick
        // uses resultPanel. initInterstitialAd runs before loadData so that the ad loads alongside
        // the first request.
        initResultViews();
        initInterstitialAd();
        loadData();

        ImageLoader.loadImage(this, gifIcon, "file:///android_asset/lucky_box.gif");

        goButton = (ImageView) findViewById(R.id.iv_go);
        goButton.setOnClickListener(this);
    }

    public final void startSpin() {
        if (isSpinning) {
            return;
        }

        // Sends a request only while dataPending is true, so a spin after a shown result fetches a
        // new recommendation.
        loadData();
        goButton.setEnabled(false);

        Animation rollAnim = createSpinAnimation();

        // The animation starts only if initResultViews found the preview view.
        if (previewImage != null) {
            rotateImage.startAnimation(rollAnim);
        }
    }

    public final void initResultViews() {
        resultPanel = findViewById(R.id.lucky_box_result);
        previewImage = (ImageView) findViewById(R.id.iv_reward);

        findViewById(R.id.reward_again).setOnClickListener(this);
        findViewById(R.id.reward_apply).setOnClickListener(this);
        findViewById(R.id.iv_lucky_box_close).setOnClickListener(this);
    }

    public final void loadData() {
        Logger.debug("luckybox --> loadData(): "+dataPending);
        if (!dataPending) {
            return;
        }

        NotifyBoxRequest request = new NotifyBoxRequest();
        request.sendRequest(new LuckyBoxDataCallback(this));
    }

    /**
     * Failures while creating or loading the ad are only logged; the screen goes on without it.
     */
    public final void initInterstitialAd() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(this.getString(R.string.inter_ad_id_luckyboxy));
            interstitialAd.setAdListener(new LuckyBoxAdListener(this));
            AdRequest.Builder builder = new AdRequest.Builder();
            interstitialAd.loadAd(builder.build());
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    /**
     * The branches are tried in order. With data, a loaded ad and adShowRequested, the ad is shown
     * instead of the panel. Otherwise a known recommendModel fills the panel, and failing that the
     * ad still shows if it is loaded and requested. For example, with haveData false and
     * recommendModel set, the panel appears even if the ad is ready.
     */
    public final void showRewardResult(boolean haveData) {
        try {
            if (haveData == true && interstitialAd.isLoaded() && adShowRequested) {
                interstitialAd.show();
            } else if (recommendModel != null) {
                resultPanel.setVisibility(View.VISIBLE);
                Logger.debug("luckybox --> " + recommendModel.toString());
                ImageLoader.loadPreview(previewImage, recommendModel.previewPath);
                // Re-arms loadData so the next spin fetches a new recommendation.
                dataPending = true;
            } else if (interstitialAd.isLoaded() && adShowRequested) {
                interstitialAd.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
