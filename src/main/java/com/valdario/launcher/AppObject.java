/*
 * Application subclass that prepares the process once at startup and then acts as a static access
 * point for the app context, the current HomeActivity and a shared bitmap cache. onCreate runs in
 * a fixed order. It publishes the static instance and AppContext first, returns early inside the
 * LeakCanary analyzer process, starts ad-id work and stores a fresh session id. It then installs
 * LeakCanary, sets up SDKs and the environment, reads build values, and finally starts AdMob,
 * Firebase/Crashlytics, an executor task and Audience Network. buildDeviceInfoMap reads the fields
 * that loadDeviceInfo fills, so it must run after that step.
 */
package com.valdario.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import io.fabric.sdk.android.Fabric;

import app.executor.ExecutorHolder;
import app.core.AdIdFetcher;
import app.core.AsyncInitTask;
import app.core.PackageIds;
import app.core.AppContext;
import app.dragdrop.HomeComponents;
import app.iconlist.request.FileCache;
import app.setup.AppEnvironment;
import app.util.AppPaths;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.BitmapUtils;
import app.util.DensityUtils;
import app.util.DeviceInfo;
import app.util.DeviceInfoLoader;
import app.util.Logger;
import app.util.WallpaperConstants;
import lib.sdk.base.device.info.BuildInfo;
import lib.sdk.base.device.info.Hashing;
import lib.sdk.base.device.info.SdkInitializer;

import java.io.File;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

public class AppObject extends MultiDexApplication {
    /**
     * Set in onCreate before any other setup; getInstance and getAppContext return null until
     * then.
     */
    public static AppObject instance;
    /**
     * Holds whatever was last passed to setHomeActivity, possibly null; nothing in this class
     * clears it.
     */
    public static HomeActivity homeActivity;

    public static int versionCode;

    /**
     * Sent as the cid entry by buildDeviceInfoMap.
     */
    public String channelId = "gp";
    public static int luckyBoxSpinCount;

    /**
     * These three are filled by loadDeviceInfo during onCreate and read by buildDeviceInfoMap;
     * before that they are 0 and null.
     */
    public int sdkVersion;
    public String deviceBrandName;
    public String deviceModelName;


    public static AppObject getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }


    public static HomeActivity getHomeActivity() {
        return homeActivity;
    }

    /**
     * Called by onCreate before generateSessionId, passing this application to the fetcher.
     */
    public void startBackgroundWork() {
        new AdIdFetcher(this).start();
    }

    /**
     * Builds a new map on each call from a fresh DeviceInfoLoader, the BuildInfo singleton,
     * AppUtils helpers and the fields set by loadDeviceInfo. Every key is always present, some
     * with empty strings.
     */
    public HashMap<String, String> buildDeviceInfoMap() {

        DeviceInfo deviceInfo = new DeviceInfoLoader(this, null).getDeviceInfo();
        BuildInfo buildInfo = BuildInfo.getInstance();

        HashMap<String, String> deviceInfoMap = new HashMap<String, String>();

        deviceInfoMap.put("serialNumber", deviceInfo.getSerialNumber());
        deviceInfoMap.put("deviceName", deviceInfo.getProductModel());
        deviceInfoMap.put("deviceManufacturer", buildInfo.getManufacturer());
        deviceInfoMap.put("brand", deviceInfo.getProductBrand());

        deviceInfoMap.put("resolution", deviceInfo.getImei());
        deviceInfoMap.put("osVersion", String.valueOf(deviceInfo.getOsVersion()));

        deviceInfoMap.put("networkType", AppUtils.getNetworkType(this));

        deviceInfoMap.put("mac", deviceInfo.getMac());
        deviceInfoMap.put("language", AppUtils.getLanguage(this));
        deviceInfoMap.put("cid", channelId);

        // Joins the brand name and sdk level read in loadDeviceInfo, e.g. brand X with sdk 28
        // gives VX.28.
        deviceInfoMap.put("version", "V" + deviceBrandName + "." + sdkVersion);

        // loadDeviceInfo must have run first, since encoding a null model throws; encoding keeps
        // spaces and symbols intact inside a query string.
        deviceInfoMap.put("deviceModel", URLEncoder.encode(deviceModelName));

        deviceInfoMap.put("aid", AppUtils.getAndroidId());
        deviceInfoMap.put("gid", AppUtils.getAdId(this));

        // privacy info
        deviceInfoMap.put("imei", "");
        deviceInfoMap.put("geo", "");

        // app info
        deviceInfoMap.put("pkgName", AppUtils.getProcessName(this));

        return deviceInfoMap;
    }


    /**
     * Uses the app-specific external Downloads folder, falling back to the internal files dir when
     * that folder is null or has an empty path. The result always ends in /lwp, and the directory
     * is not created here.
     */
    public String getDownloadDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || TextUtils.isEmpty(dir.getAbsolutePath())) {
            Logger.info("sd card is null");
            dir = getFilesDir();
        }

        return dir.getAbsoluteFile() + "/lwp";
    }

    public String getResourceType() {
        return getResources().getString(R.string.resourc_type);
    }

    /**
     * Off the main thread it only logs and returns; any exception from MobileAds.initialize is
     * logged rather than thrown, so startup continues.
     */
    public final void initAdMob() {

        try {

            if (!AppUtils.isMainThread()) {
                Logger.error("ERROR: Google Mobile ADs must init in main thread !!!");
                return;
            }

            MobileAds.initialize(getAppContext(), getString(R.string.AdMob_AppId));
            Logger.info("MobileAds.initialize End");
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Hands AsyncInitTask to the shared executor and returns at once, so the task runs on whatever
     * thread that executor supplies.
     */
    public final void initAsyncTasks() {

        AsyncInitTask initTask = new AsyncInitTask(this);
        ExecutorHolder.getExecutor().execute(initTask);
    }

    public final void loadDeviceInfo() {

        BuildInfo buildInfo = BuildInfo.getInstance();

        // load values
        sdkVersion = buildInfo.getSdkVersion();
        deviceBrandName = buildInfo.getBrandName();
        deviceModelName = buildInfo.getDeviceModel();

    }

    /**
     * Each call resets wallpaperMode to 0 and overwrites the sid preference with a new id. The id
     * is Hashing.hash of a random UUID string followed by the current epoch milliseconds, so two
     * calls in the same millisecond still differ through the UUID.
     */
    public void generateSessionId() {

        WallpaperConstants.wallpaperMode = 0;

        UUID uuid = UUID.randomUUID();
        String sessionId = Hashing.hash(uuid.toString() + System.currentTimeMillis());

        Logger.debug("----->UUID = " + uuid);

        PreferenceStore.getInstance().putString("sid", sessionId);

    }


    /**
     * Skips setup when Play services are unavailable and also inside the Audience Network ads
     * process, so initialize runs only in other processes; exceptions are printed and ignored.
     */
    public final void initAudienceNetwork() {

        try {
            if (AppUtils.isGooglePlayServicesAvailable()) {
                if (AudienceNetworkAds.isInAdsProcess(this))
                    return;
                AudienceNetworkAds.initialize(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing but log a warning without Play services. FirebaseApp is initialized before
     * FirebaseAnalytics.getInstance asks for it. Crashlytics is then attached through Fabric and
     * tagged with the Android id. Any exception is logged and swallowed, leaving firebaseAnalytics
     * possibly null.
     */
    public final void initFirebase() {

        try {
            // avoid to init in google play server is missing
            if (AppUtils.isGooglePlayServicesAvailable()) {
                Logger.debug("--> start to init firebase!");
                FirebaseApp.initializeApp(getAppContext());
                firebaseAnalytics = FirebaseAnalytics.getInstance(getAppContext());

                // Set up Crashlytics
                Crashlytics crashlyticsKit = new Crashlytics();
                Fabric.Builder builder = new Fabric.Builder(this);
                builder.kits(crashlyticsKit);
                builder.debuggable(false);
                Fabric.with(builder.build());

                Crashlytics.setUserIdentifier(AppUtils.getAndroidId());

            } else {
                Logger.warn("google play server is missing --> stop to init firebase!");
            }

        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    /**
     * Stays null unless initFirebase reached its assignment, so readers must check for null.
     */
    public static FirebaseAnalytics firebaseAnalytics;

    public static FileCache fileCache;
    public static String downloadDir;




    /**
     * onCreate does not call this. Logging and encryption are tied inversely to Logger.logEnabled:
     * with logging off, transmission is encrypted; with logging on, it is not.
     */
    public final void initUmeng() {

        UMConfigure.init(getAppContext(), getString(R.string.umeng_app_id),
                "gp", UMConfigure.DEVICE_TYPE_PHONE, null);

        UMConfigure.setLogEnabled(Logger.logEnabled);

        //            //加密传输模式
        UMConfigure.setEncryptEnabled(!Logger.logEnabled);

        //设置使用页面统计功能
        MobclickAgent.setScenarioType(getAppContext(), MobclickAgent.EScenarioType.E_UM_NORMAL);

        //设置session间隔
        MobclickAgent.setSessionContinueMillis(60000);
        // Turned on here and switched off again below when logging is on, so Umeng crash capture
        // is active only with logging off.
        MobclickAgent.setCatchUncaughtExceptions(true);

        //页面使用统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

        // Only with logging on, this prints device id, MAC, resolution, locale and region for
        // debugging; any failure is ignored.
        if (Logger.logEnabled) {
            MobclickAgent.setCatchUncaughtExceptions(false);
            try {
                if (getAppContext() != null) {
                    //获取设备信息
                    String[] deviceInfo = new String[]{DeviceConfig.getDeviceIdForGeneral(getAppContext()), DeviceConfig.getMac(getAppContext())};
                    Logger.info("umeng --> Device Test :" + deviceInfo[0] + "," + deviceInfo[1]);
                    Logger.info("umeng --> displayResourtion：" + DeviceConfig.getDisplayResolution(getAppContext()));
                    String[] localeInfo = DeviceConfig.getLocaleInfo(getAppContext());
                    Logger.info("umeng --> Locale：" + localeInfo[0] + ":" + localeInfo[1]);
                    Logger.info("umeng --> isChineseAera：" + DeviceConfig.isChineseAera(getAppContext()));
                }
            } catch (Exception ignored) {
            }
        }

        // Logged on every call through android.util.Log, so the Logger switch does not suppress
        // it.
        Log.i("skull_launcher", "umeng --> appMD5Signature：" + DeviceConfig.getAppMD5Signature(getAppContext()));


    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.info("device " + DensityUtils.getResolution());
        Logger.info("device dpi " + DensityUtils.getDpi());

        // Published before the SDK steps below, which call getAppContext and need a non-null
        // instance.
        instance = this;

            AppContext.init(this);

        // Forced off here, so every Logger.logEnabled branch reached later takes its non-debug
        // path.
        Logger.logEnabled = false;
        Log.i("skull_launcher", "debug = " + Logger.logEnabled);

        // This process is dedicated to LeakCanary for heap analysis.
        // You should not init your app in this process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // The analyzer process keeps only instance and AppContext; none of the SDKs below
            // start there.
            return;
        }

        noOp();


        startBackgroundWork();

        // A new session id is written on every process start that gets past the analyzer check.
        generateSessionId();

        LeakCanary.install(this);

        Logger.warn("--> start application !!!");

        SdkInitializer.init(this);

        // Installs HomeComponents only when no environment exists yet; an earlier one is kept.
        if (!AppEnvironment.isInitialized())
            AppEnvironment.setInstance(new HomeComponents(this));

        logResolution();

        overrideMonospaceFont();

        // Must run before anything calls buildDeviceInfoMap, which reads these fields.
        loadDeviceInfo();

        PackageIds.initPackageIds();

        // Application.onCreate runs on the main thread, which satisfies initAdMob's thread check.
        initAdMob();

        initFirebase();

        initAsyncTasks();

        initAudienceNetwork();


    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Glide.get failures are printed and ignored so the memory callback never throws.
            Glide.get(this).onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 这里简单起见只处理了TRIM_MEMORY_UI_HIDDEN的情况，
        // 其实onTrimMemory()的回调中还有很多的内存状态，详情可参考SDK文档
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            try {
                Glide.get(this).onTrimMemory(level);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Has no body; its call in onCreate has no effect.
     */
    public final void noOp() {
    }

    /**
     * Loads ArialRegular.ttf from assets and writes it into the static Typeface.MONOSPACE field by
     * reflection, so later monospace lookups in this process get this font. A missing asset makes
     * createFromAsset throw outside the try, so that error is not caught here; reflection failures
     * inside the try are ignored.
     */
    public final void overrideMonospaceFont() {
        Typeface monoFont = Typeface.createFromAsset(getAssets(), "ArialRegular.ttf");
        try {
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, monoFont);
        } catch (final Exception ignore) {
        }
    }

    /**
     * Uses android.util.Log directly, so the line appears even with Logger switched off.
     */
    public final void logResolution() {
        final String format = "Resolution: w*h =%s dpi = %s";
        Log.i("skull_launcher", String.format(format, DensityUtils.getResolution(), DensityUtils.getDpi()));
    }

    public static void setHomeActivity(HomeActivity activity) {
        homeActivity = activity;
    }

    /**
     * Soft reference, so the collector may reclaim the bitmap under memory pressure; readers must
     * expect get() to return null.
     */
    public static SoftReference<Bitmap> cachedBitmap;

    /**
     * Returns the cached bitmap while it is alive, ignoring width and height, so a cached bitmap
     * of another size comes back as is. Otherwise it renders the SVG for the current icon series
     * at the requested size and caches it. For series 3 the path is the current icon path followed
     * by lwp_3_path.svg. A null render is cached too, so the next call renders again. Exceptions
     * are printed and the method returns bitmap, normally null.
     */
    public static Bitmap loadCachedBitmap(int width, int height) {

        Bitmap bitmap = null;
        try {
            if (cachedBitmap != null) {
                bitmap = cachedBitmap.get();
                if (bitmap != null) {
                    return bitmap;
                }
            }

            String srcSvgPath = AppPaths.getCurrentIconPath() + "lwp_"
                    + PreferenceStore.getInstance().getIconSeries() + "_path.svg";
            bitmap = BitmapUtils.loadSvgBitmap(srcSvgPath, width, height);

            cachedBitmap = new SoftReference<>(bitmap);

            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Null drops the cache so the next loadCachedBitmap renders again; otherwise the given bitmap
     * replaces it.
     */
    public static void setCachedBitmap(Bitmap bitmap) {

        if (bitmap == null) {
            cachedBitmap = null;
        } else {
            cachedBitmap = new SoftReference<>(bitmap);
        }
    }

}
