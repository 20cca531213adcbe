/*
 * Shared values: package-name lists for messaging and social apps, category labels and source
 * tags. wallpaperMode is volatile, so a write on one thread is visible to readers on others. The
 * non-final String fields can be reassigned at run time.
 */
package app.util;

public class WallpaperConstants {
	public static volatile int wallpaperMode = 0;

	public static final String[] browserNames = new String[] { "chrome","browser" };
	
	public static final String[] messagingPackages = {
			"com.samsung.android.messaging",
			"com.android.mms",
			"com.google.android.apps.messaging",
			"com.motorola.messaging",//摩托罗拉短信apk		
	};

	public static final String[] socialPackages = {		
			"com.facebook.katana", "com.whatsapp" };

	public static final String[] categoryNames = { "Wallpapers", "Live Wallpapers", "Icon Packs", "Featured", "Themes", "Games", "Others" };

	public static String defaultSource = "self";
	
	//open a web browser
	public static String browserSource = "browser";
	
	//google play
	public static String playStoreSource = "gp";
	
	public static String appPackageName = "demo.sample.app";
}
