/*
 * Shows a native ad on the wallpaper detail screen and then continues loading the wallpaper. On
 * load, it dismisses the loading dialog, binds the ad layout, swaps it into the ad container and
 * shows the ad layout. On failure, it dismisses the dialog and hides the ad page. Either way, a
 * downloaded resource reloads the scene; otherwise the wallpaper is loaded, with true after an ad
 * and false after a failure.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdario.launcher.activity.WallpaperDetailActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.RoundImageView1;

import app.core.ads.AdLoader;

public class WallpaperNativeAdListener implements AdLoader.AdListener {

    public final WallpaperDetailActivity activity;

    public WallpaperNativeAdListener(WallpaperDetailActivity wallpaperDetailActivity) {
        this.activity = wallpaperDetailActivity;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        this.activity.dismissLoadingDialog();
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(this.activity)
                .inflate(R.layout.layout_wallpaper_native_ad, null);
        AppCompatImageView iconImage = (RoundImageView1) adView.findViewById(R.id.native_ad_icon);
        TextView titleTxt = adView.findViewById(R.id.tv_nativeAd_content);
        // After the call-to-action view is found, the set-launcher label is filled by formatting
        // emoji_set_launcher with the app name string.
        TextView actionBtn = adView.findViewById(R.id.native_ad_call_to_action);
        ((TextView) adView.findViewById(R.id.tv_set_launcher))
                .setText(String.format(this.activity.getResources().getString(R.string.emoji_set_launcher),
                        this.activity.getString(org.cocos2dx.lib.R.string.app_name)));
        MediaView mediaView = adView.findViewById(R.id.google_nativead_mediaview);
        // A missing icon falls back to a bundled default drawable, and the ad's body, not its
        // headline, fills the text view.
        if (nativeAd.getIcon() != null) {
            iconImage.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            iconImage.setImageResource(R.drawable.google_nativead_default_icon);
        }
        titleTxt.setText(nativeAd.getBody());
        String callToActionText = nativeAd.getCallToAction();
        // The call-to-action becomes visible only when the ad supplies text; otherwise it keeps
        // its layout visibility.
        if (!TextUtils.isEmpty(callToActionText)) {
            actionBtn.setVisibility(View.VISIBLE);
            actionBtn.setText(callToActionText);
        }
        adView.setMediaView(mediaView);
        adView.setCallToActionView(actionBtn);
        adView.setNativeAd(nativeAd);
        // Clearing the container first leaves only the newest ad view in it.
        WallpaperDetailActivity.getAdContainer(this.activity).removeAllViews();
        WallpaperDetailActivity.getAdContainer(this.activity).addView(adView);
        WallpaperDetailActivity.getAdViewLayout(this.activity).setVisibility(View.VISIBLE);
        // With the resource present, the scene is reloaded and a delayed task is posted, and the
        // method returns before loadWallpaper.
        if (WallpaperDetailActivity.checkDownloaded(this.activity, WallpaperDetailActivity.getWallpaperModel(this.activity).resPath)) {
            WallpaperDetailActivity.callReloadScene(this.activity);
            WallpaperDetailActivity.callPostDelayedTask(this.activity);
            return;
        }
        WallpaperDetailActivity.callLoadWallpaper(this.activity,
                WallpaperDetailActivity.getWallpaperModel(this.activity), true);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.dismissLoadingDialog();
        WallpaperDetailActivity.getAdPageLayout(this.activity).setVisibility(View.GONE);
        // Unlike the loaded path, a downloaded wallpaper here only reloads the scene, with no
        // delayed task.
        if (WallpaperDetailActivity.checkDownloaded(this.activity, WallpaperDetailActivity.getWallpaperModel(this.activity).resPath)) {
            WallpaperDetailActivity.callReloadScene(this.activity);
            return;
        }
        WallpaperDetailActivity.callLoadWallpaper(this.activity,
                WallpaperDetailActivity.getWallpaperModel(this.activity), false);
    }
}
