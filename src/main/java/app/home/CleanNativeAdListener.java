/*
 * Builds a freshly inflated ad view from the loaded ad, replaces the container's content with it,
 * then applies a cloned ConstraintSet that moves cl_progress to the top with a 37 dp margin before
 * showing the container and divider. All views come from CleanFragment's static accessors, so the
 * fragment's layout must exist before an ad arrives.
 */
package app.home;

import androidx.constraintlayout.widget.ConstraintSet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.DensityUtils;

/**
 * Fills the clean page's ad slot with a native ad and adjusts the progress layout around it.
 */
public class CleanNativeAdListener implements AdLoader.AdListener {
    public final CleanFragment host;

    public CleanNativeAdListener(CleanFragment host) {
        this.host = host;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd) {
        // Any exception is printed and swallowed. The container and divider become visible only if
        // every step before them succeeds.
        try {
            // Inflated with no parent. Layout params come from the container when the view is
            // added.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(host
                    .activity).inflate(R.layout.item_left_clean_ad_google,
                    null);

            // Each lookup is cast to the type the layout must provide; a mismatch throws
            // ClassCastException, which the catch below swallows, and nothing after it runs.
            ImageView imageView = (ImageView) adView.findViewById(R.id.native_ad_icon);
            TextView title = (TextView) adView.findViewById(R.id.native_ad_title);
            TextView button = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
            MediaView media = (MediaView) adView.findViewById(R.id.native_ad_media);

            // Uses a bundled icon when the ad supplies none.
            if (nativeAd.getIcon() != null) {
                imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
            } else {
                imageView.setImageResource(R.drawable.google_nativead_default_icon);
            }

            title.setText(nativeAd.getHeadline());

            String ctaStr = nativeAd.getCallToAction();
            // With empty text the button keeps the visibility set in its layout.
            if (!TextUtils.isEmpty(ctaStr)) {
                button.setVisibility(View.VISIBLE);
                button.setText(ctaStr);
            }


            // The asset views are registered before setNativeAd binds the ad to them.
            adView.setMediaView(media);
            // Only the media view and the button are registered as asset views; the icon and title
            // are filled in but not registered.
            adView.setCallToActionView(button);
            adView.setNativeAd(nativeAd);


            // Removes any earlier ad so repeated loads do not stack views.
            CleanFragment.getAdContainer(host).removeAllViews();
            CleanFragment.getAdContainer(host).addView(adView);

            // 修改约束
            ConstraintSet set = new ConstraintSet();
            // clone copies the layout's current constraints, so applying the set changes only the
            // bias and margin set below.
            set.clone(CleanFragment.getCleanLayout(host));

            // Bias 0 places cl_progress at the start of its vertical range instead of centring it;
            // the 37 dp margin is converted to pixels for the current density.
            set.setVerticalBias(R.id.cl_progress, 0.0F);
            set.setMargin(R.id.cl_progress, ConstraintSet.TOP, DensityUtils.dp2px(37.0F));

            set.applyTo(CleanFragment.getCleanLayout(host));
            // Shown only after the layout change has been applied.
            CleanFragment.getAdContainer(host).setVisibility(View.VISIBLE);
            CleanFragment.getDivider(host).setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Load failures are ignored, and the ad slot keeps its current state.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
