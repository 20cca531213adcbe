/*
 * Passes each unified native ad the Google loader delivers to the app's AdLoader.AdListener
 * through onAdLoaded.
 */
package app.core.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoadedForwarder implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdLoader.AdListener listener;

    public AdLoadedForwarder(AdLoader.AdListener adListener) {
        listener = adListener;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        listener.onAdLoaded(nativeAd);
    }
}
