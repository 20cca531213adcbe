package com.valdario.launcher.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.valdario.launcher.activity.SplashActivity;
import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.Map;

import app.iconlist.request.ApiUrls;
import app.iconlist.request.FileCache;
import app.util.PreferenceStore;
import stubs.server.StandInServer;

/** Pushes as FCM hands them to the app's messaging service, and a token refresh. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * These fields are reset in setUp for every test, so no test sees another's notifications.
     */
    private Context app;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        ApiUrls.setBaseUrl(StandInServer.start());
        // FileCache keeps its instances in a static map that outlives a single test; clearing it
        // keeps an earlier test's cache from being used.
        FileCache.instances.clear();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() {
        StandInServer.stop();
    }

    /**
     * Returns the notification posted with id 0 and no tag, or null if nothing was posted before
     * the deadline.
     */
    private Notification push(Map<String, String> data) throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        // only the image download is asynchronous
        long end = System.currentTimeMillis() + (data.containsKey("largeIconUrl") ? 10000 : 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is never reset within a test, so only the first push in a test actually waits;
        // later pushes in the same test rely on posting synchronously.
        while (notifications.size() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return notifications.size() == 0 ? null : notifications.getNotification(0);
    }

    /**
     * Pairs the arguments up as key, value: data("a", "1", "b", "2") gives {a=1, b=2}. An odd
     * count throws ArrayIndexOutOfBoundsException on the missing value.
     */
    private static Map<String, String> data(String... keyValues) {
        Map<String, String> data = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) data.put(keyValues[i], keyValues[i + 1]);
        return data;
    }

    /** A live-wallpaper push with an image: channel, icon, the fetched image, and a tap on the Live tab. */
    @Test
    public void livePushWithImageOpensTheLiveTab() throws Exception {
        // Sending resourceType 2 should select tab index 1, as checked at the end of this test.
        Notification n = push(data("resourceType", "2", "resourceId", "201", "title", "New live wallpaper",
                "body", "Falling petals", "largeIconUrl", ApiUrls.baseUrl + "res/wallpaper/petals_2/preview.png"));

        assertNotNull("no notification", n);
        String channel = app.getString(R.string.default_notification_channel_id);
        assertEquals(channel, n.getChannelId());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(channel));
        assertEquals(R.drawable.notification_icon48px, n.getSmallIcon().getResId());
        android.view.View shown = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("New live wallpaper", ((TextView) shown.findViewById(R.id.notification_tv_title)).getText().toString());
        assertEquals("Falling petals", ((TextView) shown.findViewById(R.id.notification_tv_content)).getText().toString());
        ImageView icon = shown.findViewById(R.id.notification_icon);
        // A bitmap in the icon view shows the download finished before the notification was
        // posted.
        assertEquals(96, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ThemeListActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(1, tap.getIntExtra("index", -1));
    }

    /** Pushes for the Live, Icons and Stills tabs, none tapped yet: each opens the tab it names. */
    @Test
    public void eachPushOpensTheTabItNames() throws Exception {
        // The expected tab index is the type minus one: 2 gives 1, 3 gives 2, 1 gives 0.
        int[] types = {2, 3, 1};
        Notification[] posted = new Notification[types.length];
        for (int i = 0; i < types.length; i++) {
            // The result is kept right after each push, because later pushes in this loop can
            // repost under the same id.
            posted[i] = push(data("resourceType", "" + types[i], "title", "t", "body", "b"));
        }
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i] - 1, shadowOf(posted[i].contentIntent).getSavedIntent().getIntExtra("index", -1));
        }
    }

    /** An app push without an image is posted at once and its tap opens the app's store page. */
    @Test
    public void appPushOpensTheStorePage() throws Exception {
        // Type 0 with no largeIconUrl means the helper does not wait, so the notification must be
        // posted synchronously.
        Notification n = push(data("resourceType", "0", "pkgName", "com.example.game", "title", "Try it", "body", "A game"));

        assertNotNull("no notification", n);
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        // Only the ending is checked, so the test accepts any store URL prefix that leads to
        // details?id= plus the package.
        assertTrue(tap.getDataString(), tap.getDataString().endsWith("details?id=com.example.game"));
    }

    /** A push with no type the code knows is still posted, and its tap opens the app. */
    @Test
    public void pushOfNoKnownTypeOpensTheApp() throws Exception {
        // With no resourceType at all, the service still posts and falls back to launching
        // SplashActivity.
        Notification n = push(data("title", "t", "body", "b"));

        assertNotNull("no notification", n);
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** A token refresh stores the instance id's token in the app's settings. */
    @Test
    public void tokenRefreshStoresTheToken() {
        // FirebaseApp has to be initialised before FirebaseInstanceId.getInstance() is used, both
        // by the service and in the assertion.
        FirebaseApp.initializeApp(app);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), PreferenceStore.getInstance().getFcmToken());
    }
}
