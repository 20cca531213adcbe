/*
 * Checks how EventDispatcher fans one event out to Firebase, Umeng and the StandInServer event
 * endpoint, with preference switches deciding which sinks are on. The two shadows replace the
 * analytics calls and append one line per call to the shared sent list. setUp clears that list,
 * starts the server and places a FirebaseAnalytics instance in AppObject. Each test then polls
 * until the server has recorded a posted event, compares sent with the expected lines, and parses
 * the posted JSON to check its fields.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.iconlist.request.ApiUrls;
import app.util.PreferenceStore;
import stubs.server.StandInServer;

/** Events as the app dispatches them: to Firebase, Umeng and the own tracker's server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TrackingJobsTest.ShadowMobclickAgent.class, TrackingJobsTest.ShadowFirebaseAnalytics.class})
public class TrackingJobsTest {

    // Static because Robolectric, not the test, creates and calls the shadows, so they cannot
    // reach a test instance. Entries are in call order, and setUp clears the list before each
    // test.
    static final List<String> sent = new ArrayList<String>();

    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        @Implementation
        protected static void onEvent(Context context, String eventId) {
            // Records the event id alone; the second test's expected "umeng FCM_Receive" line can
            // only come from this two-argument form.
            sent.add("umeng " + eventId);
        }

        @Implementation
        protected static void onEvent(Context context, String eventId, Map<String, String> map) {
            // Records the map's toString, so the expected text depends on the map's entry order,
            // for example {pkgname=lwp.valentine.one, value=3}.
            sent.add("umeng " + eventId + " " + map);
        }
    }

    @Implements(FirebaseAnalytics.class)
    public static class ShadowFirebaseAnalytics {
        @Implementation
        protected void logEvent(String name, Bundle params) {
            // Only the Bundle's "action" entry is kept, so the dispatch of ("L_Theme_Center",
            // "Wallpaper_Apply", ...) is recorded as "firebase L_Theme_Center Wallpaper_Apply".
            sent.add("firebase " + name + " " + params.getString("action"));
        }
    }

    @Before
    public void setUp() throws Exception {
        ApiUrls.setBaseUrl(StandInServer.start());
        sent.clear();
        // The dispatcher's Firebase sink uses this static field; tearDown sets it back to null so
        // no test inherits another test's instance.
        AppObject.firebaseAnalytics = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppObject.firebaseAnalytics = null;
        StandInServer.stop();
    }

    /** With both switches on, an event goes to Firebase, to Umeng and, with the device fields, to the server. */
    @Test
    public void eventReachesEverySinkWithItsFields() throws Exception {
        // Both switches on and a stored FCM token; the token must come back as the token field of
        // the posted JSON.
        PreferenceStore.getInstance().putBoolean("event_tracker_open", true);
        PreferenceStore.getInstance().putBoolean("umeng_statistics_open", true);
        PreferenceStore.getInstance().setFcmToken("token-1");

        // The arguments are category, action, label and value. In the Umeng map the label appears
        // as pkgname and the value as value.
        EventDispatcher.dispatch("L_Theme_Center", "Wallpaper_Apply", "lwp.valentine.one", 3L);

        long end = System.currentTimeMillis() + 10000;
        // The post to the server arrives off the test thread, so the test waits for it before
        // comparing the analytics calls and the JSON.
        while (StandInServer.events.isEmpty()) {
            assertTrue("no event posted in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The list order shows Firebase is called before Umeng for one dispatch.
        assertEquals(Arrays.asList("firebase L_Theme_Center Wallpaper_Apply",
                "umeng Wallpaper_Apply {pkgname=lwp.valentine.one, value=3}"), sent);
        JsonObject event = JsonParser.parseString(StandInServer.events.get(0)).getAsJsonObject();
        assertEquals("L_Theme_Center", event.get("category").getAsString());
        assertEquals("Wallpaper_Apply", event.get("action").getAsString());
        assertEquals("lwp.valentine.one", event.get("label").getAsString());
        assertEquals(3, event.get("value").getAsInt());
        assertEquals("token-1", event.get("token").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), event.get("pkgName").getAsString());
        // sid, createTime and appVersion vary per run, so only their presence is checked; the
        // whole object is the failure message.
        assertTrue(event.toString(), event.has("sid") && event.has("createTime") && event.has("appVersion"));
    }

    /**
     * The splash screen fetches the remote-config values and stores its switches: the console's
     * values turn Umeng and the tracker back on, and the event reaches every sink.
     */
    @Test
    public void remoteConfigFetchedValuesSwitchOnUmengAndTheTracker() throws Exception {
        // Both switches start off, so the event below can reach Umeng and the server only if the
        // fetch turns them back on.
        PreferenceStore.getInstance().putBoolean("event_tracker_open", false);
        PreferenceStore.getInstance().putBoolean("umeng_statistics_open", false);
        // get() returns the activity without running its lifecycle, so only the explicit
        // fetchRemoteConfig call starts the fetch.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        splash.fetchRemoteConfig();
        // Idling the main looper lets the fetch's completion store the switches before dispatch
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();

        EventDispatcher.dispatch("L_FCM", "FCM_Receive", "pkg", 1L);

        long end = System.currentTimeMillis() + 10000;
        while (StandInServer.events.isEmpty()) {
            assertTrue("no event posted in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // Umeng is recorded without a map here, so this event went through the two-argument
        // onEvent.
        assertEquals(Arrays.asList("firebase L_FCM FCM_Receive", "umeng FCM_Receive"), sent);
        assertEquals("FCM_Receive", JsonParser.parseString(StandInServer.events.get(0)).getAsJsonObject().get("action").getAsString());
    }
}
