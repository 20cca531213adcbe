// Stand-in for the Facebook Audience Network ad service, which is not rebuilt; it fills no ad.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** The container of a native ad layout; a plain FrameLayout here. */
public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
