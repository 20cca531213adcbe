/*
 * Static helpers for the launcher: package and version lookup, opening URLs and store pages,
 * default-launcher detection, network classification, file writing, wallpaper setting and toasts.
 * The class keeps no state; methods use the caller's context or the AppObject instance. The store
 * methods chain: openStorePage and searchInStore ask getAppEnabledState whether the store package
 * exists, then use a market URI through openInPlayStore, which falls back to openUrl when it
 * fails, or an https URL through openUrl directly. Many methods catch exceptions and return a
 * fallback value instead of throwing.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.listener.BitmapListener;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class AppUtils {

	public AppUtils() {

	}

	/**
	 * Resolves the string through the AppObject instance rather than through a caller's context.
	 */
	public static String getStringResource(int id) {
		return AppObject.getInstance().getString(id);
	}

	/**
	 * Returns -1 for a null context or for a package the package manager cannot find. Otherwise it
	 * returns getApplicationEnabledSetting, whose values start at 0 (the default state), so
	 * callers treat any negative result as "not installed".
	 */
	public static int getAppEnabledState(Context con, String packageName) {
		if (con == null)
			return -1;

		PackageManager pm = con.getPackageManager();
		PackageInfo pi = null;
		int enabled = 0;

		// The lookup only proves the package exists. The exception leaves pi null, which selects
		// the -1 branch.
		try {
			pi = pm.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {

		}
		if (pi != null) {
			enabled = pm.getApplicationEnabledSetting(packageName);
		} else {
			enabled = -1;
		}

		return enabled;
	}

	public static String getPackageName(Context context) {
		if (context == null)
			return "";

		return context.getPackageName();
	}

	/**
	 * context must be non-null. The fallback of 1 applies only when this app's own package cannot
	 * be found.
	 */
	public static int getVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 1;
		}

	}

	/**
	 * Same lookup as getVersionCode; the fallback here is the string "1".
	 */
	public static String getVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "1";
		}
	}

	/**
	 * ACTION_VIEW with FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. A null context
	 * silently starts nothing. Failures such as no handler for the URI are only logged, so the
	 * caller gets no signal.
	 */
	public static void openUrl(Context context, String url) {
		try {
			Intent myAppStoreIntent = new Intent();
			myAppStoreIntent.setAction("android.intent.action.VIEW");
			myAppStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			myAppStoreIntent.setData(Uri.parse(url));

			if (context != null) {
				context.startActivity(myAppStoreIntent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With a null context nothing is started and nothing throws, so the fallback below is not
	 * reached either.
	 */
	public static void openInPlayStore(Context context, String url) {
		try {
			Intent myAppStoreIntent = new Intent();
			myAppStoreIntent.setAction("android.intent.action.VIEW");
			myAppStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Pinning the package restricts resolution to that store app. If it is missing or
			// cannot handle the URI, startActivity throws and the catch below opens it unpinned.
			myAppStoreIntent.setPackage("com.android.vending");
			myAppStoreIntent.setData(Uri.parse(url));

			if (context != null) {
				context.startActivity(myAppStoreIntent);
			}
		} catch (Exception e) {
			AppUtils.openUrl(context, url);
		}
	}

	public static void launchApp(Context context, String packageName) {
		try {
			// getLaunchIntentForPackage gives null for a package with no launchable activity; the
			// resulting failure is caught and only logged.
			context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openStorePage(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName))
			return;

		int enable = AppUtils.getAppEnabledState(context, "com.android.vending");
		if (enable < 0) {
			openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
		} else {
			String playLink = "market://details?id=" + packageName;
			openInPlayStore(context, playLink);
		}
	}

	/**
	 * Same choice as openStorePage. Uri.encode percent-escapes the query so spaces and '&' cannot
	 * break the URI; "cool game" becomes "cool%20game".
	 */
	public static void searchInStore(Context context, String searchText) {
		if (TextUtils.isEmpty(searchText))
			return;

		int enable = AppUtils.getAppEnabledState(context, "com.android.vending");
		if (enable < 0) {
			openUrl(context, "https://play.google.com/store/search?q=" + Uri.encode(searchText) + "&c=apps");
		} else {
			openInPlayStore(context, "market://search?q=" + Uri.encode(searchText) + "&c=apps");
		}

	}

	/**
	 * 获取当前进程名
	 */
	public static String getProcessName(Context thisContext) {
		// Matches this process's pid against the running-process list. Returns an empty string
		// when no entry matches or the lookup throws, for example on a null list.
		try {
			int pid = android.os.Process.myPid();
			ActivityManager mActivityManager = (ActivityManager) thisContext.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();
			for (Iterator<ActivityManager.RunningAppProcessInfo> lir = appProcessList.iterator(); lir.hasNext();) {
				ActivityManager.RunningAppProcessInfo appProcess = lir.next();
				if (appProcess.pid == pid) {
					return appProcess.processName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Compares the current process name with the default home package, not with this app's
	 * package. If both lookups come back empty, two empty strings compare equal and the result is
	 * true.
	 */
	public static boolean isMainProcess(Context context) {

		String defaultLauncher = AppUtils.getDefaultLauncherPackage(context);

		String packageName = getProcessName(context);

		if (!packageName.equals(defaultLauncher)) {
			return false;
		}
		return true;

	}

	/**
	 * get default launcher package name
	 */
	public static String getDefaultLauncherPackage(Context context) {
		// Resolves the current handler for the home intent. A match in the "android" package is
		// mapped to "none", so it can never equal an app's package name. No resolution gives "".
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);

		ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);

		if (info != null && info.activityInfo != null) {
			if (info.activityInfo.packageName.equals("android")) {
				return "none";
			} else {
				return info.activityInfo.packageName;
			}
		}

		return "";
	}

	/**
	 * Formats the current time as three newline-separated fields and splits them. The fields are
	 * HHmm, then date and weekday: date first for Chinese ("zh") locales and weekday first
	 * otherwise. Example: 09:05 on a Monday in English gives "0905", "Mon", then the MM/dd date.
	 * SimpleDateFormat without a locale uses the default one.
	 */
	public static String[] getCalendarLines() {
		Calendar cal = Calendar.getInstance(Locale.getDefault());

		String lang = Locale.getDefault().getLanguage();

		SimpleDateFormat date = null;
		if (lang.endsWith("zh")) {
			date = new SimpleDateFormat("HHmm'\n'MM/dd'\n'EEE");
		} else {
			date = new SimpleDateFormat("HHmm'\n'EEE'\n'MM/dd");
		}

		String str = date.format(cal.getTime());

		String[] lines = str.split("\n");

		for (int i = 0; i < lines.length; i++) {
			// Swaps one weekday wording for a shorter one; lines without it pass through
			// unchanged.
			lines[i] = lines[i].replaceAll("星期", "周");
			Logger.info("calendar line " + i + " = " + lines[i]);
		}
		return lines;
	}

	/**
	 * True only when the home intent resolves to this app's package. The "none" and "" results
	 * from getDefaultLauncherPackage cannot equal a real package name.
	 */
	public static boolean isDefaultLauncher(Context context) {

		String defaultLauncher = AppUtils.getDefaultLauncherPackage(context);

		String packageName = getPackageName(context);

		if (!defaultLauncher.equals(packageName)) {
			return false;
		}
		return true;

	}

	/**
	 * Returns the configuration locale's language code, such as "en". Any failure, including a
	 * null context, yields "en".
	 */
	public static String getLanguage(Context context) {
		String curLanguage = "en";
		try {
			curLanguage = context.getResources().getConfiguration().locale.getLanguage();
		} catch (Exception e) {
			e.printStackTrace();
			curLanguage = "en";
		}

		return curLanguage;
	}

	/**
	 * Checks Wi-Fi first. Anything that is neither Wi-Fi nor mobile, or no active network, is
	 * UNAVAILABLE. For mobile, the radio type maps to 2G, 3G or 4G, and unlisted types give
	 * UNKNOW. An exception before any assignment also leaves UNKNOW.
	 */
	public static String getNetworkType(Context context) {
		String netType = "UNKNOW";

		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				netType = "WIFI";
			} else {
				if (activeNetworkInfo == null || activeNetworkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
					netType = "UNAVAILABLE";
				} else {
					TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
					switch (mTm.getNetworkType()) {
					case -1:
						netType = "UNAVAILABLE";
						break;
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_IDEN:// 2G networks
						netType = "2G";
						break;
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_UMTS:// 3G networks
						netType = "3G";
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						netType = "4G";
						break;
					default:
						netType = "UNKNOW";
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return netType;
	}

	/**
	 * Returns "" on an exception. Settings.Secure.getString itself returns null when the setting
	 * is absent.
	 */
	public static String getAndroidId() {
		String androidId = "";
		try {
			androidId = Settings.Secure.getString(AppObject.getInstance().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return androidId;
	}

	/**
	 * Returns the stored "googleId" preference, or "" when it is unset. null is returned only if
	 * reading the store throws.
	 */
	public static String getAdId(Context context) {
		try {
			return PreferenceStore.getInstance().getString("googleId", "");
		} catch (Exception e) {
			Logger.debug("get device info, get adId error :" + e);
		}
		return null;
	}

	/**
	 * Writes object with Java serialization to the app-private file filename, replacing earlier
	 * content. static synchronized locks the class, so saves of any file run one at a time. Every
	 * Exception and Error is swallowed, so the caller cannot tell whether the write succeeded.
	 */
	public static synchronized <T> void saveObject(Context context, String filename, T object) {
		if (context == null)
			return;
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(
					new FileOutputStream(context.getFileStreamPath(filename)));
			oos.writeObject(object);
		} catch (Exception e) {
			/*
			 * Fail silently
			 */
		} catch (Error e) {
			/*
			 * Fail silently
			 */
		} finally {
			// Closing in finally releases the file even when writeObject throws.
			try {
				if (oos != null)
					oos.close();
			} catch (IOException ioe) {
				/*
				 * Fail silently
				 */
			}
		}
	}

	public static boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	public static void setPrimaryBackgroundColor(HomeActivity mainActivity, int color) {
		mainActivity.getStatusFrame().setBackgroundColor(color);
	}

	public static void setSecondaryBackgroundColor(HomeActivity mainActivity, int color) {
		mainActivity.getNavigationFrame().setBackgroundColor(color);
	}

	/**
	 * Creates missing parent directories and the file, then copies in 100 KB chunks, flushing each
	 * one. It closes both streams, including the caller's input stream. outputFile needs a parent
	 * directory, because getParentFile is dereferenced and a NullPointerException is not caught.
	 * Returns false only on IOException.
	 */
	public static boolean copyStreamToFile(InputStream inputStream, String outputFile) {
		try {
			File file = new File(outputFile);

			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}

			FileOutputStream outputStream = new FileOutputStream(file);
			byte[] bytes = new byte[100 * 1024]; // 100KB buffer
			int read = -1;

			// read returns -1 only at end of stream. Writing just the read count keeps a short
			// final chunk from appending stale buffer bytes.
			while ((read = inputStream.read(bytes)) != -1) {
				outputStream.write(bytes, 0, read);
				outputStream.flush();
			}
			outputStream.close();
			inputStream.close();

			return true;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * A missing package is logged and reported as false.
	 */
	public static boolean isPackageInstalled(String packagename) {

		ApplicationInfo info = null;

		try {
			info = AppObject.getAppContext().getPackageManager().getApplicationInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			info = null;
		}

		if (info != null) {
			return true;
		}

		return false;
	}

	/**
	 * Stores id under one of five preference setters chosen by which_app. Any other value,
	 * including null, is ignored.
	 */
	public static void setQuickEntryApp(String which_app, String id) {
		if ("chrome".equals(which_app)) {
			PreferenceStore.getInstance().setLauncherChrome(id);
		} else if ("google_play".equals(which_app)) {
			PreferenceStore.getInstance().setLauncherGp(id);
		} else if ("google_map".equals(which_app)) {
			PreferenceStore.getInstance().setLauncherGmaps(id);
		} else if ("youtube".equals(which_app)) {
			PreferenceStore.getInstance().setLauncherYoutube(id);
		} else if ("facebook".equals(which_app)) {
			PreferenceStore.getInstance().setLauncherFb(id);
		}
	}

	/**
	 * Suggests the screen size, then scales the bitmap to the manager's desired minimum width and
	 * height before setting it. Returns false only on IOException.
	 */
	public static boolean setWallpaperBitmap(Context context, Bitmap bitmap) {
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
		wallpaperManager.suggestDesiredDimensions(DensityUtils.getScreenWidth(),
				DensityUtils.getScreenHeight());
		try {
			bitmap = BitmapUtils.scaleBitmap(bitmap, wallpaperManager.getDesiredMinimumWidth(), wallpaperManager.getDesiredMinimumHeight());
			wallpaperManager.setBitmap(bitmap);
			return true;
		} catch (IOException e) {
			Logger.logException(e);
		}
		return false;
	}

	/**
	 * Hard-codes the support flag to true and passes this app's package as fileName, so
	 * trySetWallpaper stops early only if that package name is empty.
	 */
	public static void setLiveWallpaper(Context con, String resName) {
		LiveWallpaperSetter setter = new LiveWallpaperSetter(con);
		setter.trySetWallpaper(true, con.getPackageName(), resName);
	}

	public static void loadBitmapAsync(Context context, String url, BitmapListener listener) {
		// Each call starts a new thread running WallpaperTask and returns at once.
		new Thread(new WallpaperTask(context, url, listener)).start();
	}

	/**
	 * Opens a screen for choosing the home app, picked by manufacturer. The first branch tries a
	 * vendor resolver and falls back to the preferred-apps settings activity. The second opens the
	 * default-apps settings. All others get the platform resolver activity. Returns "" when an
	 * activity starts or the Activity is null or finishing. If the chosen path throws, it tries
	 * the default-apps settings and returns the first exception's message, which may itself be
	 * null.
	 */
	public static String openDefaultAppsSettings(Activity context) {

		if (context == null || context.isFinishing()) {
			return "";
		}

		String errMsg = null;

		try {
			// Locale.ROOT keeps lowercasing independent of the device language, so the comparisons
			// with lowercase literals hold in every locale.
			String manfacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
			if (manfacturer.equals("huawei")) {
				try {
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.setComponent(new ComponentName("com.huawei.android.internal.app",
							"com.huawei.android.internal.app.HwResolverActivity"));
					i.addCategory(Intent.CATEGORY_DEFAULT);
					i.addCategory(Intent.CATEGORY_HOME);
					context.startActivity(i);
					return "";
				} catch (Exception e) {
					// If this fallback throws too, control goes to the outer catch and then the
					// final default-apps attempt.
					Intent i = new Intent();
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.setClassName("com.android.settings", "com.android.settings.Settings$PreferredListSettingsActivity");
					context.startActivity(i);
					return "";
				}
			} else if (manfacturer.equals("samsung")) {
				Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
				context.startActivity(intent);
				return "";
			} else {
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.setComponent(
						new ComponentName("android", "com.android.internal.app.ResolverActivity"));
				i.addCategory(Intent.CATEGORY_DEFAULT);
				i.addCategory(Intent.CATEGORY_HOME);
				context.startActivity(i);
				return "";
			}
		} catch (Exception e) {
			errMsg = e.getMessage();
		}
		
		try {
			Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
			context.startActivity(intent);
		} catch (Exception e) {
			// the message of the first failure is returned
		}

		return errMsg;
	}

	/**
	 * string is a resource ID, not text. The toast uses a custom layout, long duration, and sits
	 * at the bottom, 80 pixels up.
	 */
	public static void showToast(Context context, int string) {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = li.inflate(R.layout.toast_wallpaper_choosepaper, null);

		TextView txt = (TextView) layout.findViewById(R.id.message);
		txt.setText(string);

		Toast toast = new Toast(context);
		toast.setGravity(Gravity.BOTTOM, 0, 80);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();

	}

	/**
	 * True only when the check returns 0, which means success. Errors are logged only when the
	 * library marks them user-resolvable, and any exception yields false.
	 */
	public static boolean isGooglePlayServicesAvailable() {
		boolean isAvailable = false;
		try {
			GoogleApiAvailability checker = GoogleApiAvailability.getInstance();
			int error = checker.isGooglePlayServicesAvailable(AppObject.getAppContext());
			if (error != 0) {
				if (checker.isUserResolvableError(error)) {
					Logger.error("check google play services error: "
							+ checker.getErrorString(error));
				}
			} else {
				isAvailable = true;
			}
		} catch (Exception e) {
		}
		return isAvailable;
	}

}
