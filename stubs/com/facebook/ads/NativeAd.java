// Stand-in for the Facebook Audience Network ad service, which is not rebuilt; it fills no ad.
package com.facebook.ads;

import android.view.View;

import java.util.List;

/** A native ad; only the service creates loaded ones, so this stand-in never has one. */
public abstract class NativeAd {
    public abstract boolean isAdLoaded();

    public abstract String getAdvertiserName();

    public abstract String getAdSocialContext();

    public abstract boolean hasCallToAction();

    public abstract String getAdCallToAction();

    public abstract String getSponsoredTranslation();

    public abstract void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView,
            List<View> clickableViews);

    public abstract void unregisterView();
}
