/*
 * Drives the network-backed paths end to end against StandInServer, whose base URL each test
 * installs into ApiUrls and which is stopped after every test. The first two tests start
 * LoadActivity with icon-pack extras. Each then polls, with a ten-second limit, for what the
 * download leaves behind: the stored series in PreferenceStore, the zip in the download folder,
 * the icons in AppPaths' icon folder, or the next activity Host reports. The third test makes the
 * server answer the recommended-apps request with an error. It then follows the fragment's refresh
 * callback to see the failure branch end the load and arm a retry.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.activity.LoadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.AppListFragment;
import app.home.PullRefreshFragment;
import app.iconlist.request.ApiUrls;
import app.util.AppPaths;
import app.util.PreferenceStore;
import start.Host;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    @Before
    public void startServer() throws Exception {
        // Each test gets a freshly started server, and the URL it returns becomes the base for
        // every ApiUrls request and for the intent extras built below.
        ApiUrls.setBaseUrl(StandInServer.start());
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /**
     * LoadActivity started with an icon pack: the pack is downloaded and unpacked into the
     * folder that themed icons are read from, the series is saved and the zip removed.
     */
    @Test
    public void startupIconPackIsUnpackedWhereThemedIconsAreRead() throws Exception {
        AppObject app = (AppObject) RuntimeEnvironment.getApplication();
        // The static download folder is set before the activity is built, because the zip path
        // checked below is resolved against it.
        AppObject.downloadDir = app.getDownloadDir();
        Intent intent = new Intent(app, LoadActivity.class)
                .putExtra("lwp_gif", ApiUrls.baseUrl + "res/wallpaper/valentine_1/preview.gif")
                .putExtra("icon_res", ApiUrls.baseUrl + "res/icons/valentine_1.zip")
                .putExtra("icon_series", "valentine_1");
        // Only create() is run, so the wait below watches files and the stored series rather than
        // a next started activity.
        Robolectric.buildActivity(LoadActivity.class, intent).create();

        File zip = new File(AppObject.downloadDir, "valentine_1.zip");
        long end = System.currentTimeMillis() + 10000;
        // Loops until both hold: the series name is stored and the zip is gone. Either one alone
        // means the unpack has not finished, and the assertion fails the test once ten seconds
        // have passed.
        while (!"valentine_1".equals(PreferenceStore.getInstance().getIconSeries()) || zip.exists()) {
            assertTrue("icon pack not unpacked in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // length() is 0 for a missing file, so each check proves the file exists and has content
        // in the current icon folder.
        assertTrue(new File(AppPaths.getCurrentIconPath() + "lwp_valentine_1_bg.png").length() > 0);
        assertTrue(new File(AppPaths.getCurrentIconPath() + "lwp_valentine_1_1.png").length() > 0);
    }

    /** A pack that fails to unpack (cut short) saves no series and still goes on to the desktop. */
    @Test
    public void startupIconPackThatFailsToUnpackStillLoadsTheDesktop() throws Exception {
        AppObject app = (AppObject) RuntimeEnvironment.getApplication();
        AppObject.downloadDir = app.getDownloadDir();
        // Reads the real pack's bytes, so the cut copy below is built from a valid archive.
        byte[] zip = StandInServer.files.get("res/icons/valentine_1.zip");
        // Serves the first half of the real pack under a new path; a 1000-byte zip would become
        // 500 bytes, so the download completes with an archive cut off mid-stream.
        StandInServer.files.put("res/icons/cut.zip", Arrays.copyOf(zip, zip.length / 2));
        Intent intent = new Intent(app, LoadActivity.class)
                .putExtra("lwp_gif", ApiUrls.baseUrl + "res/wallpaper/valentine_1/preview.gif")
                .putExtra("icon_res", ApiUrls.baseUrl + "res/icons/cut.zip")
                .putExtra("icon_series", "cut_1");
        // setup() runs create, start and resume, so the activity goes on toward the desktop even
        // though the pack is broken.
        Robolectric.buildActivity(LoadActivity.class, intent).setup();

        // Host.nextStarted waits up to ten seconds for the next activity the app starts, and it
        // must be HomeActivity.
        assertEquals(HomeActivity.class.getName(), Host.nextStarted(10000).getComponent().getClassName());
        // No series is stored, so the name cut_1 was never saved.
        assertNull(PreferenceStore.getInstance().getIconSeries());
    }

    /**
     * An error code from the server, or a lost connection (status 0), reaches the recommended-apps
     * list's failure branch: the load ends and a retry is armed.
     */
    @Test
    public void serverErrorReachesTheCallersFailureBranch() throws Exception {
        // From here the recommended-apps URL answers with status 500.
        StandInServer.fail(ApiUrls.APP_RECOMMEND, 500);
        AppListFragment fragment = AppListFragment.newInstance();
        final List<String> calls = new ArrayList<String>();
        fragment.setRefreshCallback(new PullRefreshFragment.RefreshCallback() {
            @Override
            public void onLoadStarted() {
                calls.add("started");
            }

            @Override
            public void onLoadFinished() {
                calls.add("finished");
            }
        });
        // No retry is armed before any request, so the true values asserted later can only come
        // from the failures.
        assertFalse(AppListFragment.isRetryPending(fragment));

        // The first round meets the 500 answer. The server is then stopped at the end of the
        // round, so the second round fails with no server answering at all.
        for (int i = 0; i < 2; i++) {
            calls.clear();
            fragment.requestAppList(0);
            long end = System.currentTimeMillis() + 10000;
            // The callback runs through the main looper, so the looper is idled between sleeps
            // until onLoadFinished is recorded or ten seconds pass.
            while (!calls.contains("finished")) {
                assertTrue("no answer in time", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The list is cleared each round, so exactly one start and one finish, in that order,
            // must come from this round's request.
            assertEquals(Arrays.asList("started", "finished"), calls);
            assertTrue(AppListFragment.isRetryPending(fragment));
            // A failed load leaves the fragment's app list empty.
            assertTrue(AppListFragment.getApps(fragment).isEmpty());
            StandInServer.stop();
        }
    }
}
