// Stand-in for Google Play services' advertising-ID client (an ad service, not rebuilt). Without
// Play services no advertising ID can be had, so the lookup fails as the real client does when
// the services are missing.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        // There is no main-thread check here, while the library throws IllegalStateException when
        // called on the main thread.
        throw new IOException("Google Play services not available");
    }

    public static class Info {
        public String getId() {
            return null;
        }
    }
}
