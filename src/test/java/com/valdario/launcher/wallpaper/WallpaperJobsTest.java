/*
 * Runs the live-wallpaper service and the lock-screen service against a package folder that setup
 * creates and applies, and checks which scene loads and which commands reach the engine.
 * ShadowResLoader stands in for ResLoader's native entry points and appends one line per call to a
 * static list. The tests compare that list exactly or check that it contains entries. applyPackage
 * first resets the static singletons and listener lists, then makes the folder with an empty
 * lwp.xml and applies it, so each service finds it when created.
 */
package com.valdario.launcher.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import com.tallatix.coc.extra.InsideMethodHelper;
import com.tallatix.coc.extra.NativeCallbackCenter;
import com.tallatix.coc.extra.OnCommandEventListener;
import com.tallatix.coc.extra.OnReplaceSenceListener;
import com.tallatix.coc.extra.ResLoader;

import org.cocos2dx.lib.BaseUnlockService;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppUtils;
import core.wallpaper.WallpaperHelper;

/**
 * The live wallpaper and the lock screen as the system starts them, on the package folder the theme
 * store applied. The engine's native side is the host's: here it records what reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperJobsTest.ShadowResLoader.class)
public class WallpaperJobsTest {

    @Implements(ResLoader.class)
    public static class ShadowResLoader {
        /**
         * Static and shared by every ResLoader instance, so it must be cleared before each test or
         * earlier calls would break the exact list comparisons.
         */
        static final List<String> calls = new ArrayList<String>();

        @Implementation
        protected void nativeLoadResDirAsyc(String dir, String release, OnReplaceSenceListener listener) {
            // The "scene " and "unlock scene " prefixes let a test tell the wallpaper load from
            // the lock-screen load of the same folder.
            calls.add("scene " + dir);
        }

        @Implementation
        protected void nativeLoadResDirAsycToUnLock(String dir, String release, int version) {
            calls.add("unlock scene " + dir);
        }

        @Implementation
        protected void nativeCommandEvent(String command, String[] args, OnCommandEventListener receiver) {
            // Arrays.toString gives the bracketed form, so command BatteryChange with arguments 40
            // and 2 is recorded as "BatteryChange [40, 2]".
            calls.add(command + " " + Arrays.toString(args));
        }
    }

    private Application app;
    private String packageDir;

    /** A downloaded live-wallpaper package, applied as WallpaperDetailActivity's Apply button does. */
    @Before
    public void applyPackage() throws Exception {
        // Static state outlives a test in the same process; without these resets a helper, surface
        // view or listener from an earlier test would still be in place.
        ShadowResLoader.calls.clear();
        WallpaperHelper.instance = null;
        BaseUnlockService.sGLSurfaceView = null;
        NativeCallbackCenter._listenerList.clear();
        app = RuntimeEnvironment.getApplication();
        File lwp = new File(app.getFilesDir(), "Download/lwp/valentine_1/preview/lwp");
        // Both steps must succeed; mkdirs answers false when the folder already exists. The empty
        // lwp.xml only has to exist.
        assertTrue(lwp.mkdirs() && new File(lwp, "lwp.xml").createNewFile());
        packageDir = lwp.getPath();
        AppUtils.setLiveWallpaper(app, packageDir);
    }

    private List<View> windows() {
        // Reads the views the app has added through the window manager from Robolectric's shadow,
        // so a test can tell whether the lock overlay is attached.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void liveWallpaperShowsTheAppliedPackageAndPausesWhileHidden() {
        LivewWallpaperService service = Robolectric.buildService(LivewWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // By the time the surface exists, exactly one scene load of the applied folder must have
        // reached the engine, and nothing else.
        assertEquals(Arrays.asList("scene " + packageDir), ShadowResLoader.calls);

        // Hiding the engine must set the engine helper's static paused flag, and showing it again
        // must clear it.
        engine.onVisibilityChanged(false);
        assertTrue(Cocos2dxHelper.sPaused);
        engine.onVisibilityChanged(true);
        assertFalse(Cocos2dxHelper.sPaused);
    }

    /**
     * The lock screen of the applied package: its overlay is added hidden, shown when the
     * screen goes off, battery changes and the engine's own commands reach the scene, and
     * unlocking removes the overlay.
     */
    @Test
    public void lockScreenOverlayFromScreenOffToUnlock() {
        // Creating the service alone must attach the overlay and load the unlock scene; the
        // overlay stays GONE until the screen goes off.
        UnlockService service = Robolectric.buildService(UnlockService.class).create().get();
        assertTrue(windows().contains(service.getUnlockView()));
        assertEquals(View.GONE, service.getUnlockView().getVisibility());
        assertEquals(Arrays.asList("unlock scene " + packageDir), ShadowResLoader.calls);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so it is idled before the visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, service.getUnlockView().getVisibility());

        // Level 40 on a scale of 100 is 40 either raw or as a percentage. BATTERY_STATUS_CHARGING
        // is 2, so the scene is expected to get "BatteryChange [40, 2]".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // A command sent from the engine side to this service, with OnCommandEventListener.NULL as
        // the receiver; it must come back to the scene as "Refresh [1]".
        NativeCallbackCenter.onCommandSend(service, "Refresh", new String[]{"1"}, OnCommandEventListener.NULL);
        shadowOf(Looper.getMainLooper()).idle();
        // The whole list is the failure message, so a failing run shows every call that arrived.
        // contains is used because other commands may reach the scene too.
        assertTrue(ShadowResLoader.calls.toString(), ShadowResLoader.calls.contains("BatteryChange [40, 2]"));
        assertTrue(ShadowResLoader.calls.toString(), ShadowResLoader.calls.contains("Refresh [1]"));

        // The UNLOCK method takes no arguments and must detach the overlay from the window
        // manager.
        InsideMethodHelper.runMethodGetVoid("UNLOCK", new String[0]);
        assertFalse(windows().contains(service.getUnlockView()));
    }
}
