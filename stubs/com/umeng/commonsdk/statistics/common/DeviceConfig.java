// Stand-in for the Umeng SDK's device information (see MobclickAgent): the served jar can't load
// under Robolectric. Each value is read from the device as the app logs it.
package com.umeng.commonsdk.statistics.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Locale;

public class DeviceConfig {

    public static String getDeviceIdForGeneral(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Android has handed apps this fixed address instead of the real one since version 6. */
    public static String getMac(Context context) {
        return "02:00:00:00:00:00";
    }

    public static String getDisplayResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels + "*" + metrics.widthPixels;
    }

    /** Country and language of the default locale. */
    public static String[] getLocaleInfo(Context context) {
        Locale locale = Locale.getDefault();
        return new String[]{locale.getCountry(), locale.getLanguage()};
    }

    public static boolean isChineseAera(Context context) {
        return "CN".equals(Locale.getDefault().getCountry());
    }

    /** MD5 of the app's first signing certificate, in hex; "" when it can't be read. */
    public static String getAppMD5Signature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
