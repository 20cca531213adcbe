// Stand-in for the Facebook Audience Network ad service, which is not rebuilt; it fills no ad.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    /** No separate ads process is ever started here. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static void initialize(Context context) {
    }
}
