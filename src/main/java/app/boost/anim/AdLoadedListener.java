/*
 * Fills the ad result popup's container with a native ad once the ad loader reports one. It
 * inflates the ad layout with the popup's context, binds the ad's icon, headline, body and call to
 * action, and registers them with the ad view. It then swaps the result into AdResultPopup's
 * frame, reading the context and frame through that class's static accessors. A failed load does
 * nothing, so the container keeps whatever visibility the layout gave it.
 */
package app.boost.anim;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.core.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoadedListener implements AdLoader.AdListener {

    public final AdResultPopup owner;

    public AdLoadedListener(AdResultPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {

        // Passing a null parent means the layout's root params are not applied until the view is
        // added to the container below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(AdResultPopup.getContext(owner)).inflate(R.layout.item_clean_google_ad, null);

        ImageView icon = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView title = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView sponsored = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        TextView callToAction = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
        MediaView adMedia = (MediaView) adView.findViewById(R.id.native_ad_media);

        // Ads without an icon fall back to a bundled default drawable, so the icon slot is never
        // left empty.
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            icon.setImageResource(R.drawable.google_nativead_default_icon);
        }
        title.setText(nativeAd.getHeadline());
        // The ad body, not a sponsor name, goes into the view with the sponsored-label id.
        sponsored.setText(nativeAd.getBody());

        String ctaStr = nativeAd.getCallToAction();

        // The call-to-action view is shown only for a non-empty string; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(ctaStr)) {
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(ctaStr);
        }

        adView.setMediaView(adMedia);
        adView.setCallToActionView(callToAction);
        // setNativeAd comes after the media and call-to-action views are registered, so the ad
        // view has its asset views in place when the ad is attached.
        adView.setNativeAd(nativeAd);

        AdResultPopup.getAdContainer(owner).setVisibility(View.VISIBLE);
        // Clearing first keeps at most one ad view in the frame if this callback fires again.
        AdResultPopup.getAdContainer(owner).removeAllViews();
        AdResultPopup.getAdContainer(owner).addView(adView);

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
