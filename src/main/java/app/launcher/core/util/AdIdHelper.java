/*
 * Wraps the Play services AdvertisingIdClient lookup; each of() call makes a new helper that holds
 * only the context.
 */
package app.launcher.core.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Looks up the device's advertising ID; call it off the main thread.
 */
public class AdIdHelper {

    public final Context context;

    public AdIdHelper(Context context) {
        this.context = context;
    }

    public static AdIdHelper of(Context context) {
        return new AdIdHelper(context);
    }

    /**
     * Play services errors, such as the service being unavailable, reach the caller through throws
     * Exception.
     */
    public String getId() throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
