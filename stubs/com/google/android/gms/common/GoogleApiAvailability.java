// Stand-in for Google Play services' availability check (com.google.android.gms:play-services-base), not
// rebuilt. The Google services the app uses are stand-ins that need no Play services, so they are always
// available: the check answers 0, success.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    /** No error here can be resolved by the user. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public String getErrorString(int errorCode) {
        // This gives "error N" here, while the library gives the code's name, such as
        // SERVICE_MISSING.
        return "error " + errorCode;
    }
}
