/*
 * The four Build values are copied into final fields when the single instance is constructed, and
 * the getters return those copies. getInstance is synchronized, so concurrent first calls still
 * build only one instance, and every caller sees the same values for the life of the process.
 */
package lib.sdk.base.device.info;

import android.os.Build;

/**
 * The device's build facts (maker, brand, model, SDK level), read once.
 */
public class BuildInfo {

    public static BuildInfo instance;

    public final String manufacturer = Build.MANUFACTURER;
    public final String brandName = Build.BRAND;
    public final String deviceModel = Build.MODEL;
    public final int sdkVersion = Build.VERSION.SDK_INT;

    public static synchronized BuildInfo getInstance() {
        if (instance == null) {
            instance = new BuildInfo();
        }
        return instance;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }
}
