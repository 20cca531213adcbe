// Stand-in for the Google Mobile Ads service, which is not rebuilt; it fills no ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** One ad request; every load made with it fails with ERROR_CODE_NO_FILL. */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Posts the failed load to the main Looper, as the service reports its results there. */
    static void postNoFill(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    static void postNoFill(final AdListener listener) {
        if (listener == null) {
            return;
        }
        postNoFill(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
