/*
 * Only forces BuildInfo's single instance to be created; the context is not used.
 */
package lib.sdk.base.device.info;

import android.content.Context;

/**
 * Reads the device's build facts once at application start.
 */
public class SdkInitializer {

    public static void init(Context context) {
        BuildInfo.getInstance();
    }
}
