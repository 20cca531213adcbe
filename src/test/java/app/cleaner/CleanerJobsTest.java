/*
 * Drives the boost and junk-clean flows end to end under Robolectric. install adds fake launcher
 * apps to the shadow package manager, run adds running processes to the shadow activity manager,
 * and ProcessMemoryShadow reports each process's memory from its pid. Each test starts the home
 * screen, waits for its app list, opens a clean flow from the clean page, and then alternates
 * looper idling with short real sleeps so background threads can finish. The checks cover killed
 * packages, deleted files, result extras, toasts and popup texts. setUp clears the AppManager and
 * JunkManager singletons and installs a fresh environment, so no state carries over between tests.
 */
package app.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.text.format.Formatter;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.clean.boostclean.BoostCleanActivity;
import com.valdario.launcher.clean.junkclean.JunkCleanActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.home.CleanFragment;
import app.util.AppManager;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = CleanerJobsTest.ProcessMemoryShadow.class)
public class CleanerJobsTest {

    /** Robolectric's ActivityManager, telling each process's memory: pid x 1 MB. */
    @org.robolectric.annotation.Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends org.robolectric.shadows.ShadowActivityManager {
        @org.robolectric.annotation.Implementation
        protected android.os.Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            android.os.Debug.MemoryInfo[] infos = new android.os.Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new android.os.Debug.MemoryInfo();
                // dalvikPss counts kilobytes, so pid 101 reports 103424 KB, which is 101 MB. The
                // boost total of 203 MB is therefore 101 plus 102.
                infos[i].dalvikPss = pids[i] * 1024;
            }
            return infos;
        }
    }

    Context ctx;
    /**
     * Grows with each run call within a test, because setProcesses replaces the whole process list
     * every time.
     */
    List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<ActivityManager.RunningAppProcessInfo>();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        AppManager.instance = null;
        app.setup.AppEnvironment.setInstance(new app.dragdrop.HomeComponents(ctx));
        JunkManager.instance = null;
    }

    /** Installs an app with a launcher activity, its own uid and the given flags. */
    void install(String pkg, int uid, int flags) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        // The label is the last part of the package name, so com.example.app4 shows as app4, the
        // text the junk rows display.
        app.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
        app.uid = uid;
        app.flags = flags;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        shadowOf(ctx.getPackageManager()).installPackage(info);
        shadowOf(ctx.getPackageManager()).setApplicationIcon(pkg, new android.graphics.drawable.ColorDrawable(0xff3366cc));
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        // The launcher-category main activity is what makes the home screen list the app;
        // startHome waits until 11 of these are listed.
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    void run(String process, int pid) {
        // The process name is also its only package, so com.example.app2:remote lists a package
        // that is not installed.
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(process, pid, new String[]{process});
        processes.add(proc);
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /** Idles the main looper (and lets background threads run) until the activity finishes. */
    static void idleUntilFinished(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The deadline is real time. Each pass advances the looper clock by 100 ms and then sleeps
        // 10 ms, so worker threads can post their results.
        while (!activity.isFinishing()) {
            assertTrue(activity.getClass().getSimpleName() + " did not finish", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Boost from the clean page while no home screen is up: BoostCleanActivity kills the running
     * user apps and hands the freed memory back to the clean page.
     */
    @Test
    public void boostFromCleanPageKillsRunningUserAppsAndReportsTheFreedMemory() throws Exception {
        // The eleven user apps get uids 10100 to 10110 and no flags. The one system app carries
        // FLAG_SYSTEM, and it runs alongside this app's own package and app2:remote.
        for (int i = 0; i < 11; i++) {
            install("com.example.app" + i, 10100 + i, 0);
        }
        install("com.example.system", 1001, ApplicationInfo.FLAG_SYSTEM);
        run("com.example.app1", 101);
        run("com.example.app2", 102);
        run("com.example.system", 103);
        run(ctx.getPackageName(), 104);
        run("com.example.app2:remote", 105);

        HomeActivity home = startHome();
        CleanFragment clean = HomeActivity.leftPanelOf(home).getCleanFragment();
        // With no home activity set, the click starts BoostCleanActivity for a result. Setting
        // home back afterwards lets the result reach it.
        AppObject.setHomeActivity(null);
        clean.getView().findViewById(R.id.rl_boost_progress).performClick();
        AppObject.setHomeActivity(home);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(9857, started.requestCode);
        assertEquals(BoostCleanActivity.class.getName(), started.intent.getComponent().getClassName());

        BoostCleanActivity boost = Robolectric.buildActivity(BoostCleanActivity.class, started.intent).setup().get();
        idleUntilFinished(boost, 20000);
        Intent data = shadowOf(boost).getResultIntent();
        // app1 and app2 (101 and 102 MB) are killed; the system app, this app and app2:remote are not.
        assertEquals("com.example.app2", shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        // 203 MB in bytes, which is 212860928: the memory of pid 101 plus pid 102.
        assertEquals(203L << 20, data.getLongExtra("cleansize", 0));
        assertEquals(View.GONE, ((View) boost.cleanIcons.get(9)).getVisibility());
        // Delivering the result to home makes the clean page toast the formatted size followed by
        // the boost_released text.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, data);
        assertEquals(Formatter.formatFileSize(ctx, 203L << 20) + ctx.getString(R.string.boost_released), ShadowToast.getTextOfLatestToast());
    }

    /** With fewer apps than icon slots, the flight of the first app's icon still ends the boost. */
    @Test
    public void boostWithFewerAppsThanIconSlotsStillFinishes() throws Exception {
        // Only two apps are installed and one runs. The test passes as long as the activity
        // finishes before idleUntilFinished's 20 s deadline.
        install("com.example.app0", 10100, 0);
        install("com.example.app1", 10101, 0);
        run("com.example.app1", 101);
        HomeActivity home = startHome();
        Intent boost = new Intent(home, BoostCleanActivity.class);
        idleUntilFinished(Robolectric.buildActivity(BoostCleanActivity.class, boost).setup().get(), 20000);
    }

    /** The home screen, as after the first start (Splash and Load have stored the FCM token). */
    HomeActivity startHome() {
        app.util.PreferenceStore.getInstance().setFcmToken("token");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        long end = System.currentTimeMillis() + 5000;
        // Waits at most 5 s of real time for 11 listed apps. Tests that install fewer apps simply
        // reach the deadline and carry on.
        while (AppManager.getInstance(ctx).getAllApps().size() < 11 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return home;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Writes a zero-filled file of the given size, creating its parent folders first.
     */
    static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[bytes]);
        out.close();
    }

    /**
     * Boost from the clean page with the home screen up: the popup runs the clean, and message 18
     * brings the freed size back to the clean page. Message 18 from a boost started elsewhere
     * shows the set-as-default result popup first, then the ad popup, which closes itself.
     */
    @Test
    public void boostPopupReportsToTheCleanPageOrInResultPopups() throws Exception {
        for (int i = 0; i < 11; i++) {
            install("com.example.app" + i, 10100 + i, 0);
        }
        // Pid 50 makes the shadow report 50 MB, the size the toast shows once the popup closes.
        run("com.example.app3", 50);
        HomeActivity home = startHome();
        CleanFragment clean = HomeActivity.leftPanelOf(home).getCleanFragment();
        clean.getView().findViewById(R.id.rl_boost_progress).performClick();
        PopupWindow boost = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(boost.isShowing());
        long end = System.currentTimeMillis() + 20000;
        while (boost.isShowing()) {
            assertTrue("boost popup did not close", System.currentTimeMillis() < end);
            idle(100);
            Thread.sleep(10);
        }
        assertEquals(Formatter.formatFileSize(ctx, 50L << 20) + ctx.getString(R.string.boost_released), ShadowToast.getTextOfLatestToast());

        home.dimmedPopup = false;
        // A boost size sent straight to the home handler, 3 MB in bytes, as a boost started
        // elsewhere would send it.
        home.getHandler().sendMessage(Message.obtain(null, 18, 3L << 20));
        idle(10);
        PopupWindow result = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = result.getContentView();
        assertEquals(Formatter.formatFileSize(ctx, 3L << 20) + ctx.getString(R.string.boost_released),
                ((TextView) content.findViewById(R.id.tv_boostclean_result)).getText().toString());
        assertTrue(((TextView) content.findViewById(R.id.tv_set_content)).getText().length() > 0);
        content.findViewById(R.id.pop_boostclean_close).performClick();
        assertFalse(result.isShowing());

        // A negative size makes the ad popup show the optimal_now text instead of a freed amount.
        home.getHandler().sendMessage(Message.obtain(null, 18, -1L));
        idle(10);
        PopupWindow ad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ad != result && ad.isShowing());
        assertEquals(ctx.getString(R.string.optimal_now),
                ((TextView) ad.getContentView().findViewById(R.id.tv_boostclean_result)).getText().toString());
        // 15 s of looper time is long enough for the ad popup to close itself.
        idle(15000);
        assertFalse(ad.isShowing());
    }

    static JunkCleanActivity openJunkClean(HomeActivity home) {
        CleanFragment clean = HomeActivity.leftPanelOf(home).getCleanFragment();
        clean.getView().findViewById(R.id.rl_junk_progress).performClick();
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(9858, started.requestCode);
        return Robolectric.buildActivity(JunkCleanActivity.class, started.intent).setup().get();
    }

    JunkCleanActivity scanFromCleanPage(HomeActivity home) throws Exception {
        JunkCleanActivity junk = openJunkClean(home);
        long end = System.currentTimeMillis() + 20000;
        // resultShown marks the end of the scan, and the extra idle lets the last posted UI
        // updates run.
        while (!junk.resultShown) {
            assertTrue("scan did not end", System.currentTimeMillis() < end);
            idle(100);
            Thread.sleep(10);
        }
        idle(100);
        return junk;
    }

    File sd() {
        return Environment.getExternalStorageDirectory();
    }

    void junkInput() throws Exception {
        for (int i = 0; i < 11; i++) {
            install("com.example.app" + i, 10100 + i, 0);
        }
        // Gives this app its own icon, so the row for its own cache can draw one.
        shadowOf(ctx.getPackageManager()).setApplicationIcon(ctx.getPackageName(), new android.graphics.drawable.ColorDrawable(0xffcc3366));
        // Pid 2 gives app4 a memory figure of 2 MB.
        run("com.example.app4", 2);
        // app1's cache totals 30 + 50 = 80 KB, over the 24 KB mark, while app2's 10 KB stays under
        // it.
        write(new File(sd(), "Android/data/com.example.app1/cache/a.tmp"), 30 << 10);
        write(new File(sd(), "Android/data/com.example.app1/cache/img/b.tmp"), 50 << 10);
        write(new File(sd(), "Android/data/com.example.app2/cache/small.tmp"), 10 << 10);
        write(new File(ctx.getCacheDir(), "own.tmp"), 40 << 10);
        // com.gone.app is not installed, so its folder counts as a leftover. notes.txt is neither
        // cache nor APK and so is never junk.
        write(new File(sd(), "Android/data/com.gone.app/files/left.dat"), 70 << 10);
        write(new File(sd(), "Download/old.apk"), 100 << 10);
        write(new File(sd(), "Download/notes.txt"), 5 << 10);
    }

    /**
     * Junk scan from the clean page: running apps, app caches over 24 KB (folders of an installed
     * app and this app's own), a leftover folder of an app that is gone and an APK file.
     */
    @Test
    public void junkScanFromCleanPageShowsTheGroupsWithTheirSizes() throws Exception {
        junkInput();
        JunkCleanActivity junk = scanFromCleanPage(startHome());
        View screen = junk.getWindow().getDecorView();
        // The headline 2.3 MB is 2 MB of memory plus 120 KB of cache (app1's 80 and this app's
        // 40), 70 KB of residual files and 100 KB of APKs. That is 2338 KB, or about 2.28 MB.
        assertEquals("[2.3, MB, Memory, 2.0MB, Cache junk, 120.0KB, Cache junk, 120.0KB, Residual files, 70.0KB, "
                + "APK files, 100.0KB, Clean]", start.Host.texts(screen).toString());

        // The cache package row opens its app caches under it; the memory header opens its apps.
        JunkGroupFragment result = (JunkGroupFragment) junk.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        ExpandableListView list = result.listView;
        // Row 2 is the cache package row, and the item click on row 0 opens the memory header.
        list.getChildAt(2).findViewById(R.id.junk_layout).performClick();
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle(100);
        // Rows below the small screen's edge are not on screen.
        String open = "[2.3, MB, Memory, 2.0MB, app4, " + ctx.getString(R.string.use_app_suggest_clean)
                + ", 2.0MB, Cache junk, 120.0KB, Cache junk, 120.0KB, app1, 80.0KB";
        assertTrue(start.Host.texts(screen).toString().startsWith(open));
        // the app4 row now shows in the package row's old view: a tap on it leaves the package open
        list.getChildAt(1).findViewById(R.id.junk_layout).performClick();
        idle(100);
        assertTrue(start.Host.texts(screen).toString().startsWith(open));
    }

    /**
     * Junk clean: the checked rows are deleted (the APK row is unchecked), the finish screen counts
     * them down, the result screen shows the size cleaned and the clean page's junk figure follows.
     */
    @Test
    public void junkCleanDeletesTheCheckedItemsAndReportsTheSize() throws Exception {
        junkInput();
        HomeActivity home = startHome();
        JunkCleanActivity junk = scanFromCleanPage(home);
        // In the group order Memory, Cache, Residual, APK, index 3 is the APK group; setting type
        // to 0 unchecks its only row.
        JunkCleanActivity.getJunkGroups(junk).get(3).getChildren().get(0).type = 0;
        junk.findViewById(R.id.btn_junk_clean).performClick();
        idle(10);
        JunkFinishFragment finish = (JunkFinishFragment) junk.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertEquals(3, finish.items.size());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric does not run a started service by itself, so the service is built and given
        // its start command here.
        Robolectric.buildService(com.valdario.launcher.clean.junkclean.BackgroundDoSomethingService.class, service).create().startCommand(0, 1);
        idleUntilFinished(junk, 20000);
        assertEquals(0, finish.items.size());
        assertEquals(0, finish.remainingSize);
        assertEquals(3, finish.counter);

        long end = System.currentTimeMillis() + 5000;
        // Deletion goes on off the main thread, so this waits up to 5 s before the file checks.
        while (JunkManager.getInstance(ctx).isCleaning() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertFalse(new File(sd(), "Android/data/com.example.app1/cache/a.tmp").exists());
        assertFalse(new File(sd(), "Android/data/com.example.app1/cache/img/b.tmp").exists());
        assertFalse(new File(ctx.getCacheDir(), "own.tmp").exists());
        assertFalse(new File(sd(), "Android/data/com.gone.app").exists());
        // small.tmp was under the 24 KB mark, old.apk's row was unchecked, and notes.txt was never
        // junk, so all three remain.
        assertTrue(new File(sd(), "Android/data/com.example.app2/cache/small.tmp").exists());
        assertTrue(new File(sd(), "Download/old.apk").exists());
        assertTrue(new File(sd(), "Download/notes.txt").exists());
        assertEquals("com.example.app4", shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

        Intent data = shadowOf(junk).getResultIntent();
        // 2 MB of memory plus 120 KB of cache and 70 KB of residual files, 2292 KB in all; the
        // unchecked 100 KB APK is left out.
        assertEquals((2L << 20) + (190 << 10), data.getLongExtra("cleansize", 0));
        Intent next = shadowOf(junk).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(com.valdario.launcher.clean.junkclean.JunkResultActivity.class, next).setup().get();
        assertEquals("2.2MB", ((TextView) result.findViewById(R.id.tv_size)).getText().toString());
        shadowOf(home).receiveResult(new Intent(home, JunkCleanActivity.class), Activity.RESULT_OK, data);
        CleanFragment clean = HomeActivity.leftPanelOf(home).getCleanFragment();
        // 2292 KB is about 2.24 MB, which the clean page splits into the number 2.2 and the unit
        // MB.
        assertEquals("2.2", clean.junkText.getText().toString());
        assertEquals("MB", clean.junkUnitText.getText().toString());
    }

    /** A scan that finds nothing goes on to the result screen with 0 cleaned, as a clean does. */
    @Test
    public void junkScanWithNothingToCleanEndsOnTheAlreadyCleanResult() throws Exception {
        HomeActivity home = startHome();
        // Nothing is installed or written here, so the scan finds no junk and the activity ends by
        // itself.
        JunkCleanActivity junk = openJunkClean(home);
        idleUntilFinished(junk, 20000);
        Intent data = shadowOf(junk).getResultIntent();
        // The -1 default proves the cleansize extra is present and really set to 0.
        assertEquals(0, data.getLongExtra("cleansize", -1));
        Activity result = Robolectric.buildActivity(com.valdario.launcher.clean.junkclean.JunkResultActivity.class,
                shadowOf(junk).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.rl_result_ok).getVisibility());
        shadowOf(home).receiveResult(new Intent(home, JunkCleanActivity.class), Activity.RESULT_OK, data);
        // A cleaned size of 0 makes the home screen toast junk_clean_already instead of a size.
        assertEquals(ctx.getString(R.string.junk_clean_already), ShadowToast.getTextOfLatestToast());
    }
}
