// Stand-in for the Google Mobile Ads service, which is not rebuilt; it fills no ad.
package com.google.android.gms.ads;

/** Ad events; subclasses override the ones they need. Here only onAdFailedToLoad is ever sent. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
