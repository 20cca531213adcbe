// Stand-in for the Google Mobile Ads service, which is not rebuilt; it fills no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that stays empty: each load reports a failure to its listener. */
public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // This loads with no size or unit id set, unlike the library, which throws
        // IllegalStateException.
        AdRequest.postNoFill(adListener);
    }
}
