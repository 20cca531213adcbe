/*
 * Runs ThemeListActivity and the screens it opens against StandInServer, with native graphics so
 * bitmaps decode and pixels read back as drawn. It covers tab loading and titles, error views and
 * retry taps, the network receiver, the static wallpaper, live wallpaper and icon pack screens,
 * featured app links, and the path and file rules beneath them. The store helper opens the store
 * at a tab index and waits until each of the four fragments has items or shows its failure, so
 * tests start from settled lists. waitFor polls with idle, which runs 100 ms of main-looper time
 * per round.
 */
package com.valdario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.App;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.wallpaper.LivewWallpaperService;
import com.valdario.launcher.wallpaper.UnlockService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.dragdrop.HomeComponents;
import app.home.AppListFragment;
import app.home.WallpaperListFragment;
import app.home.IconCallback;
import app.home.IconFragment;
import app.home.PullRefreshFragment;
import app.home.WallpaperListCallback;
import app.iconlist.request.ApiUrls;
import app.setup.AppEnvironment;
import app.util.AppManager;
import app.util.AppPaths;
import app.util.BitmapUtils;
import app.util.PreferenceStore;
import core.wallpaper.WallpaperHelper;
import start.Host;
import stubs.server.StandInServer;

/**
 * The theme store's jobs, each from the intent the app opens the store with, against the stand-in
 * server: the four tabs, a static wallpaper, a live wallpaper, an icon pack, a featured app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeStoreJobsTest {

    /**
     * The test's Application cast to AppObject, used for system services, broadcasts and the
     * download directory.
     */
    AppObject app;

    @Before
    public void startServer() throws Exception {
        ApiUrls.setBaseUrl(StandInServer.start());
        app = (AppObject) RuntimeEnvironment.getApplication();
        // the start's background init sets it too, maybe only after a test has read it
        AppObject.downloadDir = app.getDownloadDir();
        // the app's singletons outlive a test's Application: point them at this one
        AppManager.instance = null;
        AppEnvironment.setInstance(new HomeComponents(app));
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** Tabs, title and lists: each tab loads its list from the stand-in; tab taps and swipes move the title. */
    @Test
    public void storeOpensOnTheIndexTabAndEachTabLoadsItsList() throws Exception {
        // Index 1 opens on the Live tab: title, pager and selected tab all agree.
        ThemeListActivity store = store(1);
        assertEquals("Live", store.title.getText().toString());
        assertEquals(1, store.viewPager.getCurrentItem());
        assertEquals(1, store.tabLayout.getSelectedTabPosition());

        WallpaperListFragment wallpapers = (WallpaperListFragment) store.mFragments.get(0);
        WallpaperListFragment live = (WallpaperListFragment) store.mFragments.get(1);
        IconFragment icons = (IconFragment) store.mFragments.get(2);
        AppListFragment featured = (AppListFragment) store.mFragments.get(3);
        // Each list holds StandInServer's two entries, in server order.
        assertEquals(Arrays.asList("Red Rose", "Pink Heart"), wallpaperTitles(WallpaperListFragment.getWallpapers(wallpapers)));
        assertEquals(Arrays.asList("Valentine Live", "Falling Petals"), wallpaperTitles(WallpaperListFragment.getWallpapers(live)));
        assertEquals(2, IconFragment.getItems(icons).size());
        assertEquals(2, AppListFragment.getApps(featured).size());
        String[] titles = {"Wallpaper", "Live", "Icon", "Featured"};
        for (int i = 0; i < 4; i++) {
            // Selecting a tab moves the pager and the title, and the tab's list shows two rows.
            // Each tab is screenshotted under its index and title.
            store.tabLayout.getTabAt(i).select();
            idle();
            assertEquals(titles[i], store.title.getText().toString());
            assertEquals(i, store.viewPager.getCurrentItem());
            assertEquals(2, list(store, i).getChildCount());
            Host.screenshot(store, "store-" + i + "-" + titles[i]);
        }
        // Moving the pager directly also updates the title and the selected tab, so the two stay
        // in step both ways.
        store.viewPager.setCurrentItem(0);
        idle();
        assertEquals("Wallpaper", store.title.getText().toString());
        assertEquals(0, store.tabLayout.getSelectedTabPosition());

        // A pull starts the spinner and empties the list. The reload brings both wallpapers back
        // and stops the spinner.
        pull(wallpapers.swipeLayout);
        assertTrue(wallpapers.swipeLayout.isRefreshing());
        assertTrue(WallpaperListFragment.getWallpapers(wallpapers).isEmpty());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return WallpaperListFragment.getWallpapers(wallpapers).size() == 2;
            }
        });
        assertFalse(wallpapers.swipeLayout.isRefreshing());
    }

    /** A failed load shows the server error; a tap on it loads again. */
    @Test
    public void failedLoadShowsTheErrorAndATapRetries() throws Exception {
        // With the wallpaper list endpoint answering 500, tab 0 shows its error view with the
        // error_server text.
        StandInServer.fail(ApiUrls.WALLPAPER_LIST, 500);
        ThemeListActivity store = store(0);
        WallpaperListFragment wallpapers = (WallpaperListFragment) store.mFragments.get(0);
        TextView error = WallpaperListFragment.getErrorView(wallpapers);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(store.getString(R.string.error_server), error.getText().toString());

        // Once the failures are cleared, a tap on the error view loads again and hides it.
        StandInServer.failures.clear();
        error.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return WallpaperListFragment.getWallpapers(wallpapers).size() == 2;
            }
        });
        assertEquals(View.GONE, error.getVisibility());
    }

    /**
     * A pull answered with a failure code, or made offline before the network receiver hears of it,
     * stops the spinner and shows the error; a tap on it loads again.
     */
    @Test
    public void refusedOrOfflinePullStopsTheSpinnerAndShowsTheError() throws Exception {
        ThemeListActivity store = store(2);
        WallpaperListFragment wallpapers = (WallpaperListFragment) store.mFragments.get(0);
        final IconFragment icons = (IconFragment) store.mFragments.get(2);
        pull(wallpapers.swipeLayout);
        // The callback is called by hand with a body whose code is 1. A non-zero code counts as a
        // failure: the spinner stops and the error view shows.
        new WallpaperListCallback(wallpapers).onSuccess("{\"code\":1,\"msg\":\"busy\",\"result\":\"\"}");
        assertFalse(wallpapers.swipeLayout.isRefreshing());
        assertEquals(View.VISIBLE, WallpaperListFragment.getErrorView(wallpapers).getVisibility());
        pull(icons.swipeLayout);
        // The icon callback treats the same body the same way and shows the error_server text.
        new IconCallback(icons).onSuccess("{\"code\":1,\"msg\":\"busy\",\"result\":\"\"}");
        assertFalse(icons.swipeLayout.isRefreshing());
        assertEquals(store.getString(R.string.error_server), icons.errorView.getText().toString());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network goes away with no broadcast, so only the pull itself can notice. It stops
        // the spinner at once and shows network_unavailable.
        shadowOf(cm).setActiveNetworkInfo(null);
        pull(icons.swipeLayout);
        assertFalse(icons.swipeLayout.isRefreshing());
        assertEquals(View.VISIBLE, icons.errorView.getVisibility());
        assertEquals(store.getString(R.string.network_unavailable), icons.errorView.getText().toString());
        // With the network restored, a tap on the error view loads the two icons and hides the
        // error.
        shadowOf(cm).setActiveNetworkInfo(online);
        icons.errorView.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return IconFragment.getItems(icons).size() == 2;
            }
        });
        assertEquals(View.GONE, icons.errorView.getVisibility());
    }

    /** A store opened offline shows the network error; a tap on it loads once the network is back. */
    @Test
    public void storeOpenedOfflineShowsTheNetworkErrorAndATapLoads() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is off before the store opens, so the first load shows network_unavailable
        // instead of the list.
        shadowOf(cm).setActiveNetworkInfo(null);
        ThemeListActivity store = store(0);
        final WallpaperListFragment wallpapers = (WallpaperListFragment) store.mFragments.get(0);
        TextView error = WallpaperListFragment.getErrorView(wallpapers);
        assertEquals(store.getString(R.string.network_unavailable), error.getText().toString());

        shadowOf(cm).setActiveNetworkInfo(online);
        error.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return WallpaperListFragment.getWallpapers(wallpapers).size() == 2;
            }
        });
        assertEquals(View.GONE, error.getVisibility());
    }

    /** The network receiver turns pull-to-refresh off when the network goes, and reloads when it comes back. */
    @Test
    public void networkLossTurnsRefreshOffAndItsReturnReloads() throws Exception {
        ThemeListActivity store = store(0);
        WallpaperListFragment wallpapers = (WallpaperListFragment) store.mFragments.get(0);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();

        // This time the broadcast reaches the receiver and networkAvailable turns false. A pull
        // then starts no spinner, and the two loaded wallpapers stay.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(store.networkAvailable);
        pull(wallpapers.swipeLayout);
        assertFalse(wallpapers.swipeLayout.isRefreshing());
        assertEquals(2, WallpaperListFragment.getWallpapers(wallpapers).size());

        final List<String> loads = new ArrayList<String>();
        // The callback is attached after the loss, so it records only the load that the network's
        // return triggers.
        wallpapers.setRefreshCallback(new PullRefreshFragment.RefreshCallback() {
            public void onLoadStarted() {
                loads.add("started");
            }

            public void onLoadFinished() {
                loads.add("finished");
            }
        });
        // The reconnect broadcast starts a load with no pull. "started" is recorded first and
        // "finished" follows once the list holds two items again.
        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return loads.contains("finished") && WallpaperListFragment.getWallpapers(wallpapers).size() == 2;
            }
        });
        assertEquals("started", loads.get(0));
        // Back online, a pull starts the spinner again.
        pull(wallpapers.swipeLayout);
        assertTrue(wallpapers.swipeLayout.isRefreshing());
    }

    /** A static wallpaper: the image loads from the stand-in and Apply makes it the system wallpaper. */
    @Test
    public void staticWallpaperAppliesAsTheSystemWallpaper() throws Exception {
        ThemeListActivity store = store(0);
        // The first row of the wallpaper tab queues StaticWallpaperActivity. Its Apply button
        // shows only after the image has loaded.
        list(store, 0).getChildAt(0).performClick();
        StaticWallpaperActivity screen = (StaticWallpaperActivity) Host.start(Host.nextStarted(3000));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.applyButton.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("wallpaper.rose.red", screen.wallpaperModel.pkgName);
        assertNotNull(screen.wallpaperBitmap);
        Host.screenshot(screen, "static-wallpaper");

        // Apply sets the system wallpaper bitmap and stores the preview path derived from
        // guidePath under the wallpaper path key. It then broadcasts action_wallpaper_change,
        // shows the success toast and finishes.
        screen.applyButton.performClick();
        idle();
        assertNotNull(shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(AppPaths.getPreviewPath(screen.wallpaperModel.guidePath), wallpaperPath());
        assertTrue(broadcasts().contains("action_wallpaper_change"));
        assertEquals(screen.getString(R.string.hint_set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** An image that fails to load shows the failure toast and closes the screen. */
    @Test
    public void staticWallpaperThatFailsToLoadClosesTheScreen() throws Exception {
        WallpaperModel model = new WallpaperModel();
        model.guidePath = ApiUrls.baseUrl + "res/wallpaper/rose_red/guide.png";
        // The guide image answers 404, so the screen shows the failure toast and finishes with
        // Apply still hidden.
        StandInServer.fail("res/wallpaper/rose_red/guide.png", 404);
        StaticWallpaperActivity screen = (StaticWallpaperActivity) Host.start(
                new Intent(app, StaticWallpaperActivity.class).putExtra("wallpapermodel", model));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals("Load Wallpaper Failure", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.applyButton.getVisibility());
    }

    /**
     * A live wallpaper: the package downloads and unpacks, the scene reloads through the engine,
     * Unlock with no ad to show lifts the lock, Apply opens the live-wallpaper chooser with the
     * folder; a cancelled choice arms no lock screen, a choice made saves the path and starts it.
     */
    @Test
    public void liveWallpaperDownloadsUnlocksAndAppliesThroughTheChooser() throws Exception {
        ThemeListActivity store = store(1);
        // The first row of the Live tab queues WallpaperDetailActivity. Apply shows once the
        // package is downloaded and unpacked.
        list(store, 1).getChildAt(0).performClick();
        WallpaperDetailActivity screen = (WallpaperDetailActivity) Host.start(Host.nextStarted(3000));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.applyButton.getVisibility() == View.VISIBLE;
            }
        });
        // The package unpacks under resDir into lwp/lwp.xml and lwp/bg.png. No ad page shows, and
        // the lock view covers the preview.
        assertTrue(new File(screen.resDir + "lwp/lwp.xml").isFile());
        assertTrue(new File(screen.resDir + "lwp/bg.png").isFile());
        assertEquals(View.GONE, screen.adPageLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.lockView.getVisibility());
        Host.screenshot(screen, "live-wallpaper-locked");

        screen.findViewById(R.id.btn_unlock).performClick();
        idle();
        assertEquals(View.GONE, screen.lockView.getVisibility());
        Host.screenshot(screen, "live-wallpaper");

        // Clearing started services means that only a service started after Apply is seen below.
        shadowOf(app).clearStartedServices();
        screen.applyButton.performClick();
        // Apply starts the live-wallpaper chooser for a result, naming LivewWallpaperService.
        // WallpaperHelper already points at resDir plus "lwp" before any result comes back.
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.getAction());
        assertEquals(LivewWallpaperService.class.getName(), chooser.intent.<android.content.ComponentName>getParcelableExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT).getClassName());
        assertEquals(screen.resDir + "lwp", WallpaperHelper.getInstance(app).getResDirPath(true));

        // A cancelled result starts no service, so no lock screen is armed.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(app).getNextStartedService());
        // Apply is tapped again and RESULT_OK is returned. resDir is saved as the wallpaper path,
        // UnlockService starts and the screen finishes.
        screen.applyButton.performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(screen.resDir, wallpaperPath());
        assertEquals(UnlockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** A package that fails to download closes the screen, as a failed icon pack does. */
    @Test
    public void liveWallpaperThatFailsToDownloadClosesTheScreen() throws Exception {
        WallpaperModel model = new WallpaperModel();
        // A package address the screen cannot download. The screen finishes and Apply stays
        // hidden.
        model.resPath = ApiUrls.baseUrl + "res/lwp/gone.zip";
        WallpaperDetailActivity screen = (WallpaperDetailActivity) Host.start(
                new Intent(app, WallpaperDetailActivity.class).putExtra("wallpapermodel", model));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertEquals(View.GONE, screen.applyButton.getVisibility());
    }

    /** An icon pack that fails to unpack (cut short) hides the loading dialog and closes the screen. */
    @Test
    public void iconPackThatFailsToUnpackClosesTheScreen() throws Exception {
        // The cut pack is the first half of a real zip's bytes served under a new name. For
        // example, a 10,000-byte zip becomes 5,000 bytes, so the download succeeds and unpacking
        // fails.
        byte[] zip = StandInServer.files.get("res/icons/valentine_1.zip");
        StandInServer.files.put("res/icons/cut.zip", Arrays.copyOf(zip, zip.length / 2));
        IconModel model = new IconModel();
        model.typeName = "cut";
        model.iconId = 1;
        model.resourcePath = ApiUrls.baseUrl + "res/icons/cut.zip";
        IconsActivity screen = (IconsActivity) Host.start(new Intent(app, IconsActivity.class).putExtra("iconModel", model));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // One more idle lets the dialog dismissal run before the check.
        idle();
        assertFalse(screen.progressDialog.isShowing());
    }

    /** Packages whose addresses end alike unpack into folders of their own. */
    @Test
    public void livePackagesNamedAlikeGetFoldersOfTheirOwn() {
        // Two addresses that share the file name scene.zip but differ in folder map to different
        // preview paths. The same address maps to the same path every time.
        String ocean = AppPaths.getPreviewPath(ApiUrls.baseUrl + "res/lwp/ocean/scene.zip");
        assertNotEquals(ocean, AppPaths.getPreviewPath(ApiUrls.baseUrl + "res/lwp/lava/scene.zip"));
        assertEquals(ocean, AppPaths.getPreviewPath(ApiUrls.baseUrl + "res/lwp/ocean/scene.zip"));
    }

    /**
     * An icon pack: long-press opens it, the zip unpacks into its series folder, the lock (reward
     * switch on) lifts when the ad fails to load, Apply saves the series and broadcasts, and the
     * apps' icons are reloaded from that series.
     */
    @Test
    public void iconPackUnlocksAppliesAndChangesTheAppIcons() throws Exception {
        Host.installApp("com.android.contacts", "Contacts");
        // With the rewarded video switch on, the pack opens locked.
        PreferenceStore.getInstance().setRewardedVideoSwitch(true);
        ThemeListActivity store = store(2);
        // A long press on the first icon pack row opens IconsActivity.
        list(store, 2).getChildAt(0).performLongClick();
        IconsActivity screen = (IconsActivity) Host.start(Host.nextStarted(3000));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.lockMask.getVisibility() == View.VISIBLE;
            }
        });
        idle();
        // The series name "valentine_1" comes from the model, and the unpacked grid shows 8 icons.
        assertEquals("valentine_1", screen.iconModel.getSeriesName());
        assertEquals(8, screen.iconList.getChildCount());
        // The downloaded zip is no longer in downloadDir once it has been unpacked.
        assertFalse(new File(AppObject.downloadDir, "valentine_1.zip").exists());
        assertEquals(View.VISIBLE, screen.lockMask.getVisibility());
        assertEquals(View.GONE, screen.applyButton.getVisibility());
        Host.screenshot(screen, "icons-locked");

        // With the switch on and no ad loaded, Unlock hides the mask and shows Apply.
        screen.findViewById(R.id.btn_unlock).performClick();
        assertEquals(View.GONE, screen.lockMask.getVisibility());
        assertEquals(View.VISIBLE, screen.applyButton.getVisibility());
        Host.screenshot(screen, "icons");

        // Apply saves the series in PreferenceStore, broadcasts action_icon_change and finishes.
        screen.applyButton.performClick();
        assertEquals("valentine_1", PreferenceStore.getInstance().getIconSeries());
        assertTrue(broadcasts().contains("action_icon_change"));
        assertTrue(screen.isFinishing());
        // Takes the pixel at (8, 8) of the pack's first icon file. App icons reload in the
        // background, so the wait ends when the contacts app's icon has the same pixel there.
        final int seriesColor = BitmapFactory.decodeFile(AppPaths.getIconPath("valentine_1") + "lwp_valentine_1_1.png").getPixel(8, 8);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Iterates over a copy, since the background reload may change the app list during
                // the loop.
                for (App a : new ArrayList<App>(AppEnvironment.getAppManager().getAllApps())) {
                    if (a._packageName.equals("com.android.contacts") && a.getIcon() instanceof BitmapDrawable) {
                        return ((BitmapDrawable) a.getIcon()).getBitmap().getPixel(8, 8) == seriesColor;
                    }
                }
                return false;
            }
        });
    }

    /** A series without a mask: the app's own icon sits on the backdrop centred, at 1/sqrt(2) of its size. */
    @Test
    public void seriesWithoutAMaskCentresTheAppIconOnTheBackdrop() {
        // Selects the "plain_2" series and sets the cached bitmap to null before building the
        // icon.
        PreferenceStore.getInstance().setIconSeries("plain_2");
        AppObject.setCachedBitmap(null);
        // A 96x96 red icon on a transparent 96x96 backdrop. Scaled to 96/sqrt(2), about 68 px, and
        // centred, it spans about 14 to 82. So (48, 48) is red and (90, 90) stays transparent.
        Bitmap red = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap icon = ((BitmapDrawable) BitmapUtils.toIconDrawable(Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888),
                new BitmapDrawable(app.getResources(), red))).getBitmap();
        assertEquals(Color.RED, icon.getPixel(48, 48));
        assertEquals(0, icon.getPixel(90, 90));
    }

    /** A featured app opens its store page, or its click URL, and the store closes. */
    @Test
    public void featuredAppOpensItsStorePageOrClickUrlAndClosesTheStore() throws Exception {
        ThemeListActivity store = store(3);
        list(store, 3).getChildAt(0).performClick();
        // The first featured app opens its store page with ACTION_VIEW, and the store finishes.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=app.photo.frames", page.getDataString());
        assertTrue(store.isFinishing());

        // A fresh store is opened because the first one finished.
        store = store(3);
        // The second featured app opens its click URL under the base URL instead.
        list(store, 3).getChildAt(1).performClick();
        page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(ApiUrls.baseUrl + "res/app/notes.html", page.getDataString());
        assertTrue(store.isFinishing());
    }

    /** Type 0 opens the static screen, any other type the live one; the model travels as "wallpapermodel". */
    @Test
    public void wallpaperTypeZeroIsStaticAndAnyOtherIsLive() throws Exception {
        ThemeListActivity store = store(0);
        // The queue is emptied so that it holds only the starts made by openWallpaper.
        shadowOf(app).clearNextStartedActivities();
        // Type 0 must give the static screen and type 2 the live one. The model travels in both
        // intents with its type unchanged.
        for (int type : new int[]{0, 2}) {
            WallpaperModel model = new WallpaperModel();
            model.wallpaperType = type;
            store.openWallpaper(model);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(type == 0 ? StaticWallpaperActivity.class.getName() : WallpaperDetailActivity.class.getName(),
                    next.getComponent().getClassName());
            assertEquals(type, next.<WallpaperModel>getParcelableExtra("wallpapermodel").wallpaperType);
        }
    }

    /**
     * The series name is "<typeName>_<iconId>" and names the folder the pack is read from; the
     * grid shows only the .png files whose names hold none of "file", "bg", "svg".
     */
    @Test
    public void seriesFolderComesFromTheModelAndTheGridSkipsBackdropsAndMasks() throws Exception {
        IconModel model = new IconModel();
        model.typeName = "love";
        model.iconId = 3;
        model.title = "Love";
        // The series folder is AppPaths.getIconPath("love_3"), the name the model's typeName and
        // iconId give.
        File dir = new File(AppPaths.getIconPath("love_3"));
        dir.mkdirs();
        // Of these eight files only two survive the filter. profile.png holds "file",
        // lwp_love_3_bg.png holds "bg", svg_mask.png and lwp_love_3_path.svg hold "svg", and
        // lwp_love_3_2.PNG and notes.txt do not end in ".png".
        for (String name : new String[]{"lwp_love_3_1.png", "lwp_love_3_6.png", "lwp_love_3_bg.png", "profile.png",
                "lwp_love_3_path.svg", "svg_mask.png", "lwp_love_3_2.PNG", "notes.txt"}) {
            // real images: the grid decodes the files it keeps
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        IconsActivity screen = (IconsActivity) Host.start(new Intent(app, IconsActivity.class).putExtra("iconModel", model));
        List<String> shown = new ArrayList<String>();
        for (File f : screen.iconFiles) {
            shown.add(f.getName());
        }
        // Sorted because the order of screen.iconFiles is not relied on.
        java.util.Collections.sort(shown);
        assertEquals(Arrays.asList("lwp_love_3_1.png", "lwp_love_3_6.png"), shown);
        // new File(dir, "x").getParent() gives dir's path in the form File builds, so seriesDir is
        // compared without separator differences.
        assertEquals(new File(dir, "x").getParent(), screen.seriesDir.getPath());
    }

    // ---- helpers

    static ThemeListActivity store(int index) throws Exception {
        // The "index" extra picks the tab the store opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeListActivity.class).putExtra("index", index);
        final ThemeListActivity store = (ThemeListActivity) Host.start(intent);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                WallpaperListFragment wallpapers = (WallpaperListFragment) store.mFragments.get(0);
                WallpaperListFragment live = (WallpaperListFragment) store.mFragments.get(1);
                IconFragment icons = (IconFragment) store.mFragments.get(2);
                AppListFragment featured = (AppListFragment) store.mFragments.get(3);
                // A list counts as settled when it has items or shows its own failure state (error
                // shown, load error, retry pending). This lets the helper also return in the
                // failure tests.
                return (WallpaperListFragment.getWallpapers(wallpapers).size() > 0 || WallpaperListFragment.isErrorShown(wallpapers))
                        && (WallpaperListFragment.getWallpapers(live).size() > 0 || WallpaperListFragment.isErrorShown(live))
                        && (IconFragment.getItems(icons).size() > 0 || IconFragment.isLoadError(icons))
                        && (AppListFragment.getApps(featured).size() > 0 || AppListFragment.isRetryPending(featured));
            }
        });
        // One more idle lets views that depend on the filled lists lay out before the caller reads
        // them.
        idle();
        return store;
    }

    static RecyclerView list(ThemeListActivity store, int tab) {
        // Each fragment's list view has the id swipe_target.
        return store.mFragments.get(tab).getView().findViewById(R.id.swipe_target);
    }

    static List<String> wallpaperTitles(List<WallpaperModel> models) {
        List<String> out = new ArrayList<String>();
        for (WallpaperModel m : models) {
            out.add(m.title);
        }
        return out;
    }

    String wallpaperPath() {
        // Reads the saved wallpaper path straight from prefs by its string resource key. It
        // returns null when nothing has been applied.
        return PreferenceStore.getInstance().prefs.getString(app.getString(R.string.pref_key__wallaper_path), null);
    }

    List<String> broadcasts() {
        List<String> out = new ArrayList<String>();
        // Lists the actions of every broadcast sent through this Application so far, in send
        // order.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            out.add(i.getAction());
        }
        return out;
    }

    /** A finger pulling the list down well past the refresh distance. */
    static void pull(ViewGroup layout) {
        // The drag goes from y 5 to 60 to 400, 395 px in 10 ms steps, ending with ACTION_UP at the
        // last point.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 60, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 400, 0));
    }

    static void idle() {
        // Runs all main-looper work due within the next 100 ms, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Idles the main looper while background threads work, until the condition holds (10 s at most). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Unlike StoreJobsTest.waitFor, this does no final idle once the condition holds. Callers
        // that need settled views call idle() themselves.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("not in time", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }
}
