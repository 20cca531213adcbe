/*
 * Holds a static map from package names of common stock, Google and third-party apps to id suffix
 * strings made of an underscore and a number. The map stays empty until initPackageIds runs, so
 * lookups before that call return null for every package.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class PackageIds {

    /**
     * The field isn't final, so other code can replace the whole map; initPackageIds fills
     * whichever map is current when it runs.
     */
    public static Map<String, String> packageIds = new HashMap<>();

    /**
     * Calling this again rewrites the same keys, so no duplicates appear. Suffixes 12 and 34 to 40
     * are unused, and "com.valdario.theme" gets the non-numeric "_theme". Packages not listed get null
     * from get.
     */
    public static void initPackageIds() {
        // Suffixes 1 to 11 go to stock Android apps. Google and third-party apps start at 13, and
        // 33 goes back to a stock app.
        packageIds.put("com.android.contacts", "_1");
        packageIds.put("com.android.browser", "_2");
        packageIds.put("com.android.calendar", "_3");
        packageIds.put("com.android.calculator2", "_4");
        packageIds.put("com.android.mms", "_5");
        packageIds.put("com.android.dialer", "_6");
        packageIds.put("com.android.settings", "_7");
        packageIds.put("com.android.deskclock", "_8");
        packageIds.put("com.android.gallery3d", "_9");
        packageIds.put("com.android.music", "_10");
        packageIds.put("com.android.camera", "_11");
        packageIds.put("com.google.android.youtube", "_13");
        packageIds.put("com.facebook.katana", "_14");
        packageIds.put("com.whatsapp", "_15");
        packageIds.put("com.facebook.orca", "_16");
        packageIds.put("com.android.chrome", "_17");
        packageIds.put("com.instagram.android", "_18");
        packageIds.put("com.google.android.gm", "_19");
        packageIds.put("jp.naver.line.android", "_20");
        packageIds.put("com.google.android.googlequicksearchbox", "_21");
        packageIds.put("com.google.android.apps.maps", "_22");
        packageIds.put("com.google.android.apps.photos", "_23");
        packageIds.put("com.android.vending", "_24");
        packageIds.put("com.google.android.music", "_25");
        packageIds.put("com.google.android.play.games", "_26");
        packageIds.put("com.bbm", "_27");
        packageIds.put("com.viber.voip", "_28");
        packageIds.put("com.vkontakte.android", "_29");
        packageIds.put("com.twitter.android", "_30");
        packageIds.put("com.snapchat.android", "_31");
        packageIds.put("com.skype.raider", "_32");
        packageIds.put("com.android.soundrecorder", "_33");
        // Keys are compared as exact strings, so a package that differs only in a suffix or in
        // case gets no id.
        packageIds.put("com.valdario.game", "_41");
        packageIds.put("com.valdario.theme", "_theme");
    }
}
