/*
 * Requests one unified native ad for the given unit id. It wires the two forwarders so that the
 * single app listener hears both success and failure.
 */
package app.core.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public static void loadAd(String adUnitId, Context context, AdListener listener) {
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId);
        builder.forUnifiedNativeAd(new AdLoadedForwarder(listener));
        builder.withAdListener(new AdFailureForwarder(listener));
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        // A default request with no targeting. The builder, loader and request are built anew on
        // every call, so separate loads share nothing.
        AdRequest adRequest = (new AdRequest.Builder()).build();
        adLoader.loadAd(adRequest);
    }

    public interface AdListener {
        void onAdFailedToLoad(int errorCode);

        void onAdLoaded(UnifiedNativeAd nativeAd);
    }
}
