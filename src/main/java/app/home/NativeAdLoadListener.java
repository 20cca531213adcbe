/*
 * Shows a loaded native ad in the notify page's ad container. onAdLoaded inflates the ad layout,
 * fills its icon, headline, body and call-to-action views, and registers them with the ad view. It
 * then swaps the container's content for that view. A failed load changes nothing.
 */
package app.home;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.RoundImageView1;

import app.core.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadListener implements AdLoader.AdListener {

    public final NotifyFragment fragment;

    public NativeAdLoadListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) LayoutInflater.from(fragment.activity).inflate(R.layout.item_notify_google_ad, null);
        RoundImageView1 iconView = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView headline = nativeAdView.findViewById(R.id.native_ad_title);
        TextView source = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        TextView callToActionButton = nativeAdView.findViewById(R.id.native_ad_call_to_action);
        MediaView mediaView = nativeAdView.findViewById(R.id.native_ad_media);
        // Without an ad icon, the layout's bundled default icon is shown instead.
        if (nativeAd.getIcon() != null) {
            Drawable icon = nativeAd.getIcon().getDrawable();
            iconView.setImageDrawable(icon);
        } else {
            iconView.setImageResource(R.drawable.google_nativead_default_icon);
        }
        headline.setText(nativeAd.getHeadline());
        // The ad body goes into the view the layout names as the sponsored label.
        source.setText(nativeAd.getBody());
        String call2action = nativeAd.getCallToAction();
        // The button is made visible only when there is call-to-action text. Otherwise it keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(call2action)) {
            callToActionButton.setVisibility(View.VISIBLE);
            callToActionButton.setText(call2action);
        }
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(callToActionButton);
        // setNativeAd comes after the asset views are registered, so the ad view binds the ones
        // set above.
        nativeAdView.setNativeAd(nativeAd);
        fragment.adContainer.setVisibility(View.VISIBLE);
        // Old views are cleared first, so a second load replaces the ad rather than stacking a new
        // one under it.
        fragment.adContainer.removeAllViews();
        fragment.adContainer.addView(nativeAdView);
    }

    @Override
    public void onAdFailedToLoad(int validationResult) {

    }
}
