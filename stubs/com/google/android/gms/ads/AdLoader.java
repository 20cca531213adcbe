// Stand-in for the Google Mobile Ads service, which is not rebuilt; it fills no ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Loads native ads; each load reports a failure to the AdListener given to the builder. */
public final class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.postNoFill(adListener);
    }

    public static final class Builder {
        private AdListener adListener;

        /**
         * The context and the ad unit id are ignored, so nothing is ever requested from the
         * service.
         */
        public Builder(Context context, String adUnitId) {
        }

        /** No native ad is ever handed to this listener. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
