// Stand-in for the Facebook Audience Network ad service, which is not rebuilt; it fills no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The ad-choices control of a native ad; an empty FrameLayout here. */
public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
