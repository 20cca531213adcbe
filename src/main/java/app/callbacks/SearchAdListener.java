/*
 * Fills the search screen's ad slot with a native ad. On load it inflates the ad layout, binds the
 * icon, headline and call to action, registers the media and action views, and swaps the ad view
 * into the activity's container. A failed load leaves the container untouched.
 */
package app.callbacks;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdario.launcher.activity.SearchActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

public class SearchAdListener implements AdLoader.AdListener {
    public final SearchActivity activity;

    public SearchAdListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(this.activity).inflate(R.layout.item_search_google_ad, null);
        ImageView iconView = (ImageView) adView.findViewById(R.id.native_ad_icon);
        TextView titleView = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView actionView = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);
        // An ad without an icon falls back to the bundled default icon drawable.
        if (nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            iconView.setImageResource(R.drawable.google_nativead_default_icon);
        }

        titleView.setText(nativeAd.getHeadline());
        String callToAction = nativeAd.getCallToAction();
        // The action view is made visible only for a non-empty call to action; otherwise it keeps
        // the visibility set in the layout.
        if (!TextUtils.isEmpty(callToAction)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(callToAction);
        }

        adView.setMediaView(mediaView);
        adView.setCallToActionView(actionView);
        // The media and action views are registered before setNativeAd, so they are in place when
        // the ad view binds the ad.
        adView.setNativeAd(nativeAd);
        SearchActivity.getAdContainer(this.activity).setVisibility(View.VISIBLE);
        // Clearing the container first makes each newly loaded ad replace the previous one rather
        // than stack beside it.
        SearchActivity.getAdContainer(this.activity).removeAllViews();
        SearchActivity.getAdContainer(this.activity).addView(adView);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
