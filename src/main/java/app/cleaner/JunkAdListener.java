/*
 * Receives native ad results for the junk result screen. On success it inflates an ad layout and
 * fills the icon, headline, body and call-to-action views from the ad. It then registers the media
 * and call-to-action views with the ad view. Finally it replaces whatever the activity's ad
 * container holds with this view and shows the container. A failed load is ignored, so the
 * container stays as it was.
 */
package app.cleaner;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdario.launcher.clean.junkclean.JunkResultActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.RoundImageView1;

import app.core.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class JunkAdListener implements AdLoader.AdListener {
    public final JunkResultActivity activity;

    public JunkAdListener(JunkResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(activity)
                .inflate(R.layout.item_junk_google_ad, null);
        RoundImageView1 icon = (RoundImageView1) adView.findViewById(
                R.id.native_ad_icon
        );
        TextView title = (TextView) adView.findViewById(
                R.id.native_ad_title
        );
        TextView content = (TextView) adView.findViewById(
                R.id.native_ad_sponsored_label
        );
        TextView install = (TextView) adView.findViewById(
                R.id.native_ad_call_to_action
        );
        MediaView mediaView = (MediaView) adView.findViewById(R.id.native_ad_media);

        // An ad without an icon falls back to a bundled default icon.
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            icon.setImageResource(R.drawable.google_nativead_default_icon);
        }
        title.setText(nativeAd.getHeadline());
        content.setText(nativeAd.getBody());
        String cta = nativeAd.getCallToAction();
        // The call-to-action view is made visible only when the ad supplies text; otherwise it
        // keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(cta)) {
            install.setVisibility(View.VISIBLE);
            install.setText(cta);
        }
        adView.setMediaView(mediaView);
        adView.setCallToActionView(install);
        // setNativeAd comes after the asset views are assigned, so the ad view registers them with
        // this ad.
        adView.setNativeAd(nativeAd);
        JunkResultActivity.getAdcontainer(activity).setVisibility(View.VISIBLE);
        // Clearing before adding keeps at most one ad in the container when ads load more than
        // once.
        JunkResultActivity.getAdcontainer(activity).removeAllViews();
        JunkResultActivity.getAdcontainer(activity).addView(adView);
    }
}
