/*
 * Gathers device facts from Android settings, system services, package info, display metrics,
 * /proc/meminfo and system properties into one DeviceInfo, saves it and reports it. The
 * constructor runs the whole flow synchronously on the calling thread: it creates a fresh
 * DeviceInfo, fills it with collectInfo, then calls the listener. Any exception that escapes
 * collectInfo is swallowed, so the listener may receive a partly filled object in which fields set
 * before the failure keep their values and the rest keep their defaults.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.valdario.launcher.AppObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class DeviceInfoLoader {

	public final Context context;
	public final OnDeviceInfoListener listener;
	public String cachedText = null;
	public DeviceInfo deviceInfo;

	public DeviceInfoLoader(Context context, OnDeviceInfoListener listener) {
		this.context = context;
		this.listener = listener;
		// Must run before collectInfo, which writes into deviceInfo without a null check.
		initDeviceInfo();
		try {
			collectInfo();
		} catch (Exception e) {
		}
		// Always true here, since initDeviceInfo has just assigned it.
		if (deviceInfo != null) {
			notifyListener(deviceInfo);
		}
	}

	public final void collectInfo() {
		// These defaults stay when the lookups below throw: an empty id and MAC, and version -1.
		String androidId = "";
		int version = -1;
		String mac = "";
		try {
			androidId = Settings.Secure.getString(AppObject.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
			version = Build.VERSION.SDK_INT;
			TelephonyManager tm = (TelephonyManager) AppObject.getInstance().getSystemService(
					Context.TELEPHONY_SERVICE);
			WifiManager wm = (WifiManager) AppObject.getInstance().getSystemService(Context.WIFI_SERVICE);
			// If this throws, the catch leaves mac empty while androidId and version keep what was
			// already read.
			mac = wm.getConnectionInfo().getMacAddress();
		} catch (Exception ex) {
		}
		String osVersionName = Build.VERSION.RELEASE;
		int apkVersion = -1;
		String apkVersionName = "";
		try {
			PackageInfo info = AppObject.getInstance().getPackageManager()
					.getPackageInfo(AppObject.getInstance().getPackageName(), 0);
			if (info != null) {
				apkVersion = info.versionCode;
				apkVersionName = info.versionName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) AppObject.getInstance().getSystemService(
				Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// screen diagonal in inches
		float sizex = width / dm.xdpi;
		float sizey = height / dm.ydpi;
		// Math.round yields a long, so the diagonal becomes whole inches: 1080x1920 at 480 dpi
		// gives 2.25 and 4.0, sqrt(21.0625) is about 4.59, and 5.0 is stored.
		float size = Math.round(Math.sqrt(Math.pow(sizex, 2) + Math.pow(sizey, 2)));
		String memoryTotal = "";
		BufferedReader reader = null;
		try {
			// the first line of /proc/meminfo holds the total memory
			FileInputStream fis = new FileInputStream("/proc/meminfo");
			reader = new BufferedReader(new InputStreamReader(fis));
			String line = reader.readLine();
			if (!TextUtils.isEmpty(line)) {
				String[] values = line.split(":");
				// Needs text after the first colon; a line with no colon leaves memoryTotal empty.
				if (values.length > 1 && !TextUtils.isEmpty(values[1])) {
					memoryTotal = values[1].trim();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// reader stays null if opening the file failed, so only a reader that was created gets
			// closed, and closing it also closes the FileInputStream.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		String productBrand = SystemProperties.get("ro.product.brand");
		String productName = SystemProperties.get("ro.product.name");
		String productModel = SystemProperties.get("ro.product.model");
		String fingerPrint = SystemProperties.get("ro.build.fingerprint");
		String buildDate = SystemProperties.get("ro.build.date");
		String serialNumber = SystemProperties.get("ro.serialno");
		deviceInfo.setAndroidId(androidId);
		deviceInfo.setAndroidAdid("");
		deviceInfo.setMac(mac);
		deviceInfo.setMcc(-1);
		deviceInfo.setMnc(-1);
		deviceInfo.setOsVersion(version);
		deviceInfo.setOsVersionName(osVersionName);
		deviceInfo.setApkVersion(apkVersion);
		deviceInfo.setApkVersionName(apkVersionName);
		deviceInfo.setOtaVersion(-1);
		deviceInfo.setScreenWidth(width);
		deviceInfo.setScreenHeight(height);
		deviceInfo.setScreenSize(size);
		deviceInfo.setMemoryTotal(memoryTotal);
		deviceInfo.setKernelVersion("");
		deviceInfo.setProductBrand(productBrand);
		deviceInfo.setProductName(productName);
		deviceInfo.setProductModel(productModel);
		deviceInfo.setFingerPrint(fingerPrint);
		deviceInfo.setBuildDate(buildDate);
		deviceInfo.setSerialNumber(serialNumber);
		deviceInfo.setImei(width + "x" + height);
		// Persists the filled object under the key device_info before the constructor notifies the
		// listener.
		AppUtils.saveObject(context, "device_info", deviceInfo);
	}

	public final void initDeviceInfo() {
		deviceInfo = new DeviceInfo();
	}

	/**
	 * A null listener is allowed, and then nothing is called.
	 */
	public final void notifyListener(final DeviceInfo deviceInfo) {
		if (listener != null) {
			listener.onDeviceInfoReady(deviceInfo);
		}
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public static interface OnDeviceInfoListener {
		public void onDeviceInfoReady(DeviceInfo info);
	}
}
