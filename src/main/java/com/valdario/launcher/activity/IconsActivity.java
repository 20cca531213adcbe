/*
 * Shows the icons of one icon series in a five-column grid and hides the apply button behind a
 * lock mask that a rewarded video can lift. onCreate reads an IconModel from the extras and builds
 * the views. It then either lists the PNGs already in the series folder or downloads the series
 * zip and hands the archive file to IconsDownloadCallback. The flags isPlayEnd, isLoadFail,
 * isRewardReady and isUnlockClicked are exposed through static accessors for the listener and
 * callback classes, and onClick and unlockDiyResource act on them. The views must exist before
 * updateLockState or loadIconsIfPresent runs, so initViews comes first.
 */
package com.valdario.launcher.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.core.AsyncRequestTask;
import app.http.HttpHelper;
import app.callbacks.IconApplyListener;
import app.callbacks.IconsCloseClickListener;
import app.callbacks.IconsDownloadCallback;
import app.callbacks.IconsRewardedVideoListener;
import app.iconlist.adapter.IconFileAdapter;
import app.util.AppPaths;
import app.util.PreferenceStore;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IconsActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView iconList;
    /**
     * Owned by this activity and shared by reference with iconAdapter. scanIconFiles clears and
     * refills this same list, so the adapter sees the new files after notifyDataSetChanged without
     * being rebuilt.
     */
    public List<File> iconFiles = new ArrayList<File>();

    public IconFileAdapter iconAdapter;

    public TextView applyButton;
    public IconModel iconModel;

    /**
     * Folder for this series' icons, built from the series name through AppPaths.getIconPath in
     * onCreate. It stays null when onCreate returns early.
     */
    public File seriesDir;


    public ViewGroup lockMask;
    public ProgressDialog videoLoadingDialog;
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Set when the unlock button is pressed while the rewarded-video switch is on. Exposed to the
     * listener classes through getUnlockClicked.
     */
    public boolean isUnlockClicked = false;
    /**
     * Whether the rewarded video was played to the end. unlockDiyResource reveals the apply button
     * only when this is true. It is reset to false in initRewardedAd and written through
     * setPlayEnd.
     */
    public boolean isPlayEnd;
    /**
     * When true, pressing unlock skips the video and unlocks at once.
     */
    public boolean isLoadFail = false;
    /**
     * Together with a non-null rewardedVideoAd, this lets onClick show the video immediately
     * instead of the loading dialog.
     */
    public boolean isRewardReady = false;

    public TextView titleView;

    // Accessors used by the listener and callback classes
    public static IconModel getIconModel(IconsActivity activity) {
        return activity.iconModel;
    }

    public static File getSeriesDir(IconsActivity activity) {
        return activity.seriesDir;
    }

    public static ViewGroup getLockMask(IconsActivity activity) {
        return activity.lockMask;
    }

    public static TextView getApplyButton(IconsActivity activity) {
        return activity.applyButton;
    }

    public static IconFileAdapter getIconAdapter(IconsActivity activity) {
        return activity.iconAdapter;
    }

    public static void callUpdateLockState(IconsActivity activity) {
        activity.updateLockState();
    }

    public static boolean getUnlockClicked(IconsActivity activity) {
        return activity.isUnlockClicked;
    }

    public static RewardedVideoAd getRewardedVideoAd(IconsActivity activity) {
        return activity.rewardedVideoAd;
    }

    public static ProgressDialog getProgressDialog(IconsActivity activity) {
        return activity.videoLoadingDialog;
    }

    public static void callUnlockDiyResource(IconsActivity activity) {
        activity.unlockDiyResource();
    }

    /**
     * Each of these setters returns the value it stored, so a caller can assign and test in one
     * expression.
     */
    public static boolean setLoadFail(IconsActivity activity, boolean isLoadFail) {
        activity.isLoadFail = isLoadFail;
        return isLoadFail;
    }

    public static boolean setPlayEnd(IconsActivity activity, boolean isPlayEnd) {
        activity.isPlayEnd = isPlayEnd;
        return isPlayEnd;
    }

    public static boolean setRewardReady(IconsActivity activity, boolean isRewardReady) {
        activity.isRewardReady = isRewardReady;
        return isRewardReady;
    }

    public static void callScanIconFiles(IconsActivity activity, File iconDir) {
        activity.scanIconFiles(iconDir);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_icon_grid);

        // Without an "iconModel" extra, onCreate returns here, after the layout is set but before
        // any view is bound.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("iconModel")) {
            this.iconModel = bundle.getParcelable("iconModel");
            this.seriesDir = new File(AppPaths.getIconPath(this.iconModel.getSeriesName()));
        } else {
            return;
        }

        if (this.iconModel == null) {
            this.finishWithAnimation();
        } else {
            // Order matters here. initViews creates iconAdapter and applyButton, which
            // loadIconsIfPresent and updateLockState use, and initLockViews sets lockMask.
            initRewardedAd();
            initViews();
            this.initLockViews();
            this.bindBackButton();
            // Icons already on disk are shown straight away. Otherwise the pack is fetched from
            // the model's resourcePath, and the lock state is not updated here.
            if (!loadIconsIfPresent(seriesDir)) {
                this.downloadIconPack(iconModel.resourcePath);
            } else {
                updateLockState();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad object exists only if initRewardedAd passed its switch check, which is why each
        // lifecycle hook tests for null.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
    }

    public final void bindBackButton() {
        findViewById(R.id.icon_iv_back).setOnClickListener(new IconsCloseClickListener(this));
    }

    public final void initViews() {

        this.initLockViews();

        this.titleView = (TextView) findViewById(R.id.icon_tv_title);
        this.titleView.setText(this.iconModel.title);

        this.iconList = (RecyclerView) findViewById(R.id.rv_icons);
        // Five icons per row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);

        this.iconAdapter = new IconFileAdapter(this.iconFiles);
        this.iconList.setAdapter(this.iconAdapter);
        this.iconList.setLayoutManager(manager);

        this.applyButton = (TextView) findViewById(R.id.bt_icon_apply);
        this.applyButton.setOnClickListener(new IconApplyListener(IconsActivity.this));
    }

    public final void initRewardedAd() {
        // When the rewarded-video switch is off, no ad is requested and rewardedVideoAd stays
        // null.
        if (!isUnlocked()) {
            return;
        }

        isPlayEnd = false;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new IconsRewardedVideoListener(this));
        AdRequest.Builder adRequest = new AdRequest.Builder();

        String adId = getString(R.string.reward_ad_id);
        rewardedVideoAd.loadAd(adId, adRequest.build());
    }


    public final void showLoadingDialog() {
        // The dialog is indeterminate and can be cancelled with back, but a touch outside it does
        // not dismiss it.
        videoLoadingDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading_video), true, true);
        videoLoadingDialog.setCanceledOnTouchOutside(false);
    }

    public final void updateLockState() {
        // With the switch on, the mask covers the grid and apply stays hidden until
        // unlockDiyResource or onClick reveals it. With the switch off, apply is shown at once.
        if (this.isUnlocked()) {
            lockMask.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.GONE);
        } else {
            lockMask.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
        }
    }

    public final boolean isUnlocked() {
        return PreferenceStore.getInstance().isRewardedVideoSwitch();
    }

    /**
     * Synchronized so that calls from the ad callbacks run one at a time. If the video was not
     * played to the end, the user is told and the activity closes.
     */
    public final synchronized void unlockDiyResource() {
        Logger.debug("RewardedVideo --> unlockDiyResource isPlayEnd=" + isPlayEnd + " isLoadFail=" + this.isLoadFail +
                " isUnLockClicked=" + isUnlockClicked);
        if (isPlayEnd) {
            lockMask.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
        } else {
            showToastWithDuration("Unlock failed!", Toast.LENGTH_LONG);
            finishWithAnimation();
        }
    }

    public final void initLockViews() {
        lockMask = (ViewGroup) findViewById(R.id.icon_unlock_mask);
        ((TextView) findViewById(R.id.tv_lock_2)).setText("Icon Pack");
        findViewById(R.id.btn_unlock).setOnClickListener(this);
        findViewById(R.id.btn_giv_up).setOnClickListener(this);


    }

    /**
     * Returns the task from HttpHelper.download so that a caller can hold it; onCreate discards
     * it.
     */
    public final AsyncRequestTask downloadIconPack(String url) {

        this.showLoadingMessage(getString(R.string.loading_icon));

        // The archive is named after the series, for example series "abc" gives "abc.zip". It sits
        // under AppObject.downloadDir and is handed to the callback.
        File f = new File(AppObject.downloadDir, iconModel.getSeriesName() + ".zip");
        IconsDownloadCallback downloadCallback = new IconsDownloadCallback(IconsActivity.this, f);
        return HttpHelper.download(url, f, downloadCallback);
    }

    /**
     * Keeps only names that end in .png and contain none of "file", "bg" or "svg". For example,
     * "star.png" is kept, while "bg_home.png" and "icon.jpg" are dropped. Each name is logged as
     * kept or dropped.
     */
    public final void scanIconFiles(File iconDir) {

        File[] fileList = iconDir.listFiles();
        // The list is cleared before the loop. If listFiles returns null, the loop throws, the
        // catch prints the trace and the list stays empty.
        this.iconFiles.clear();

        try {
            for (File file : fileList) {
                if (file.getName().endsWith(".png") && !file.getName().contains("file") && !file.getName().contains("bg") && !file.getName().contains("svg")) {
                    this.iconFiles.add(file);

                    Logger.info("icon path :" + file.getAbsolutePath());
                } else {
                    Logger.warn("drop icon : " + file.getAbsolutePath());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Counts every entry in dir, not only PNGs, so a folder that holds only filtered-out files
     * still counts as present and the download is skipped. Uses iconAdapter, so it must run after
     * initViews.
     */
    public final boolean loadIconsIfPresent(File dir) {
        if (dir.exists() && dir.list().length > 0) {
            this.scanIconFiles(dir);
            this.iconAdapter.notifyDataSetChanged();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(final View v) {
        // Unlock first records the click. It then unlocks directly if the ad failed to load, shows
        // the video if it is ready, or otherwise shows the loading dialog. With the switch off,
        // only an error toast appears.
        switch (v.getId()) {
            case R.id.btn_unlock: //解锁按钮
                if (isUnlocked()) {
                    isUnlockClicked = true;
                    if (this.isLoadFail) {
                        lockMask.setVisibility(View.GONE);
                        applyButton.setVisibility(View.VISIBLE);
                    } else {
                        if (this.isRewardReady && this.rewardedVideoAd != null) {
                            this.rewardedVideoAd.show();
                        } else {
                            this.showLoadingDialog();
                        }
                    }
                } else {
                    showToast("error: rewarded video 01");
                }
                break;
            case R.id.btn_giv_up: //放弃解锁
                finishWithAnimation();
                break;
        }
    }
}
