/*
 * Receives the result of a native ad load for the banner widget. A loaded ad goes to
 * BannerWidget.addNativeAd, which puts it at the end of the banner list; a failed load is ignored.
 */
package app.callbacks;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.core.ads.AdLoader;

public class BannerNativeAdListener implements AdLoader.AdListener {

    public final BannerWidget banner;

    public BannerNativeAdListener(BannerWidget bannerWidget) {
        this.banner = bannerWidget;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        this.banner.addNativeAd(nativeAd);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
