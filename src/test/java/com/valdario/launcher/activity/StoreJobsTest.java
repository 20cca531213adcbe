/*
 * Exercises the store-side activities against StandInServer, each started the way the app starts
 * it. These are the resource list with its pull-to-refresh and taps, the wallpaper category page
 * and its network receiver, the lucky box spin and apply, the emoji store tabs, emoji sharing
 * through the FileProvider, and the emoji popup shown on Home after the store closes. Shared
 * helpers open an activity and then call waitFor, which polls a condition while advancing the
 * paused main looper so that background request callbacks can post their results.
 */
package com.valdario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.model.WallpaperType;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.PopEmojiShare;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.home.EmojiFragment;
import app.home.ResCategoryFragment;
import app.home.WallpaperTypeFragment;
import app.iconlist.request.ApiUrls;
import app.util.AppManager;
import app.util.EmojiHistory;
import app.util.PreferenceStore;
import start.Host;
import stubs.server.StandInServer;

/**
 * The resource store, wallpaper category, lucky box, emoji store and emoji share jobs, each
 * through its activity as the app starts it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    /**
     * The authority the shared emoji Uri must carry. It is compared with the Uri's authority, not
     * read from the manifest.
     */
    static final String PROVIDER = "com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.provider";

    @Before
    public void startServer() throws Exception {
        ApiUrls.setBaseUrl(StandInServer.start());
        // Static across tests in one JVM: the shared category list and Glide's cache folder.
        ResCategoryFragment.wallpaperTypes.clear();
        Glide.tearDown();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper while background requests run, until done or 10 s. */
    static void waitFor(String what, Callable<Boolean> done) throws Exception {
        // The deadline uses wall-clock time, not looper time, because background requests run on
        // real threads and only real time bounds them.
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue(what + " not in time", System.currentTimeMillis() < end);
            // Each round runs 50 ms of queued and delayed main-looper work, then sleeps 20 ms of
            // real time so worker threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // A final idle runs whatever the last callback posted, so the caller sees a settled UI
        // once the condition holds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ResListActivity openResList() throws Exception {
        // Host.start returns the created activity, which is cast here. Its fragments exist at
        // once, but their lists fill only when the requests return.
        final ResListActivity activity = (ResListActivity) Host.start(new Intent(app(), ResListActivity.class));
        waitFor("resource lists", new Callable<Boolean>() {
            public Boolean call() {
                // Ready means page 0 holds 3 items, page 1 holds 2, and the static wallpaperTypes
                // list holds 2 categories. These counts come from StandInServer's data.
                return ((ResCategoryFragment) activity.mFragments.get(0)).resModes.size() == 3
                        && ((ResCategoryFragment) activity.mFragments.get(1)).resModes.size() == 2
                        && ResCategoryFragment.wallpaperTypes.size() == 2;
            }
        });
        return activity;
    }

    static EMOJListActivity openEmojiStore(ActivityController<EMOJListActivity> controller) throws Exception {
        // setup() takes the controller through create, start and resume, so the fragment list
        // exists before the wait begins.
        final EMOJListActivity activity = controller.setup().get();
        waitFor("emoji types and pages", new Callable<Boolean>() {
            public Boolean call() {
                // Ready means three fragments exist and the type pages at indexes 1 and 2 each
                // hold two emojis.
                return activity.fragments.size() == 3 && EmojiFragment.getEmojis(activity.fragments.get(1)).size() == 2
                        && EmojiFragment.getEmojis(activity.fragments.get(2)).size() == 2;
            }
        });
        return activity;
    }

    static Intent nextIntent() {
        // Takes the next started intent off the shadow application's queue, so successive calls
        // see starts in order. It returns null once the queue is empty.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A finger pulling the view down by 300 px. */
    static void pull(View view) {
        // All four events share downTime t. The moves go from y 10 to 160 to 310, so the drag
        // totals 300 px and ACTION_UP lands on the end point.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 160, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 310, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 10, 310, 0));
    }

    @Test
    public void resourceStoreListsRefreshesAndOpensStorePagesAndCategories() throws Exception {
        final ResListActivity activity = openResList();
        final ResCategoryFragment wallpapers = (ResCategoryFragment) activity.mFragments.get(0);
        // Compares every text in the window in view order, so a label that is added, missing or
        // reordered fails here.
        assertEquals(Arrays.asList("Wallpapers", "Wallpapers", "Themes", "Love", "Nature", "Red Rose", "Pink Heart"),
                Host.texts(activity.getWindow().getDecorView()));

        pull(wallpapers.swipeLayout);
        // The pull empties the list at once and shows the activity's progress bar until the reload
        // lands.
        assertTrue(wallpapers.resModes.isEmpty());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        waitFor("refreshed list", new Callable<Boolean>() {
            public Boolean call() {
                return wallpapers.resModes.size() == 3;
            }
        });
        // Once the three items are back, the progress bar is gone and the swipe layout has stopped
        // refreshing.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertFalse(wallpapers.swipeLayout.isRefreshing());

        // Tapping the first item starts an intent whose data is that item's store page.
        wallpapers.recyclerView.getChildAt(0).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=wallpaper.rose.red"), nextIntent().getData());

        RecyclerView categories = wallpapers.getView().findViewById(R.id.rv_wallpaper_tabs);
        // Child 1 of the category strip is the second category. Its tap starts
        // WallPaperCategoryActivity with a WallpaperType extra under "param_name" that carries
        // code 2 and name "Nature".
        categories.getChildAt(1).findViewById(R.id.rl_wallpapertype_item).performClick();
        Intent category = nextIntent();
        assertEquals(WallPaperCategoryActivity.class.getName(), category.getComponent().getClassName());
        WallpaperType type = category.getParcelableExtra("param_name");
        assertEquals(2, type.code);
        assertEquals("Nature", type.name);

        // The lucky box view on the resource list starts LuckyBoxActivity.
        activity.luckyBoxView.performClick();
        assertEquals(LuckyBoxActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void wallpaperCategoryListsItsWallpapersFollowsTheNetworkAndCloses() throws Exception {
        ResListActivity resList = openResList();
        RecyclerView categories = resList.mFragments.get(0).getView().findViewById(R.id.rv_wallpaper_tabs);
        // Category 0 is the one titled "Love". Host.start then runs the intent that the tap
        // queued.
        categories.getChildAt(0).findViewById(R.id.rl_wallpapertype_item).performClick();
        final WallPaperCategoryActivity activity = (WallPaperCategoryActivity) Host.start(nextIntent());
        final WallpaperTypeFragment page = (WallpaperTypeFragment) activity.mFragments.get(0);
        waitFor("category list", new Callable<Boolean>() {
            public Boolean call() {
                return page.resModes.size() == 2;
            }
        });
        // The category page shows its own title and the two wallpapers of that category, in order.
        assertEquals(Arrays.asList("Love", "Red Rose", "Pink Heart"), Host.texts(activity.getWindow().getDecorView()));
        // The second wallpaper row opens that wallpaper's store page.
        page.recyclerView.getChildAt(1).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=wallpaper.heart.pink"), nextIntent().getData());

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network plus a CONNECTIVITY_ACTION broadcast lets the activity's receiver
        // see the loss. The idle call lets the receiver run.
        shadowOf(cm).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.networkAvailable);
        // While offline the page stays refreshable, which is what makes the reconnect below reload
        // it.
        assertTrue(page.isRefreshable());
        // Restoring the saved NetworkInfo and broadcasting again takes the activity back online.
        shadowOf(cm).setActiveNetworkInfo(network);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The page was pull-refreshed (which clears the refreshable flag) and loads again.
        assertFalse(page.isRefreshable());
        waitFor("reloaded list", new Callable<Boolean>() {
            public Boolean call() {
                return page.resModes.size() == 2;
            }
        });

        activity.findViewById(R.id.reslisttab_iv_back).performClick();
        // The back icon finishes the activity.
        assertTrue(activity.isFinishing());
        // Started without a category, it shows nothing and still closes.
        Robolectric.buildActivity(WallPaperCategoryActivity.class).setup().destroy();
    }

    @Test
    public void luckyBoxSpinsShowsTheRecommendationAndApplies() throws Exception {
        // The recommendation arrives asynchronously from StandInServer, so the test waits until
        // recommendModel is set.
        final LuckyBoxActivity activity = (LuckyBoxActivity) Host.start(new Intent(app(), LuckyBoxActivity.class));
        waitFor("recommendation", new Callable<Boolean>() {
            public Boolean call() {
                return activity.recommendModel != null;
            }
        });
        assertEquals("Valentine Live", activity.recommendModel.title);

        // Go disables itself while the spin runs, so a second tap cannot start another spin.
        activity.goButton.performClick();
        assertFalse(activity.goButton.isEnabled());
        // After 5.1 s of looper time the spin has ended: the result panel is visible and Go is
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(View.VISIBLE, activity.resultPanel.getVisibility());
        assertTrue(activity.goButton.isEnabled());

        // Close hides the panel without leaving the activity, and a new Go tap spins again.
        activity.findViewById(R.id.iv_lucky_box_close).performClick();
        assertEquals(View.GONE, activity.resultPanel.getVisibility());
        activity.goButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(View.VISIBLE, activity.resultPanel.getVisibility());

        // reward_again hides the panel and starts another spin on its own, with no Go tap. Another
        // 5.1 s shows the panel again.
        activity.findViewById(R.id.reward_again).performClick();
        assertEquals(View.GONE, activity.resultPanel.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(View.VISIBLE, activity.resultPanel.getVisibility());

        // Apply on the live recommendation opens WallpaperDetailActivity with a WallpaperModel.
        // Its resPath is the package address under the base URL, and the lucky box finishes.
        activity.findViewById(R.id.reward_apply).performClick();
        Intent detail = nextIntent();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        WallpaperModel model = detail.getParcelableExtra("wallpapermodel");
        assertEquals(ApiUrls.baseUrl + "res/lwp/valentine_1.zip", model.resPath);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emojiStoreHasTheRecentTabAndATabPerType() throws Exception {
        // Saves emoji id 21 to the history before the store opens, so the recent tab starts with
        // exactly one entry.
        EmojiHistory history = new EmojiHistory();
        com.valdario.launcher.model.EmojiType kept = new com.valdario.launcher.model.EmojiType();
        kept.id = 21;
        kept.title = "Smile";
        history.addEmoji(kept);
        history.save();

        EMOJListActivity activity = openEmojiStore(Robolectric.buildActivity(EMOJListActivity.class, new Intent(app(), EMOJListActivity.class)));
        assertEquals(3, activity.tabLayout.getTabCount());
        // The store opens on index 1, the first type page, not on index 0.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // The recent tab holds only the saved emoji. The two type pages hold ids 11 and 12, and 21
        // and 22, in that order.
        assertEquals(Arrays.asList(21), ids(EmojiFragment.getEmojis(activity.recentFragment)));
        assertEquals(Arrays.asList(11, 12), ids(EmojiFragment.getEmojis(activity.fragments.get(1))));
        assertEquals(Arrays.asList(21, 22), ids(EmojiFragment.getEmojis(activity.fragments.get(2))));
        // The grid of page 1 has bound one child view per emoji, so there are 2.
        assertEquals(2, ((RecyclerView) activity.fragments.get(1).getView().findViewById(R.id.emoji_rv)).getChildCount());

        // Selecting tab 2 moves the view pager to page 2.
        activity.tabLayout.getTabAt(2).select();
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    static List<Integer> ids(List<com.valdario.launcher.model.EmojiType> emojis) {
        // Copies the ids in list order, so assertions check order as well as content.
        Integer[] ids = new Integer[emojis.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = emojis.get(i).id;
        }
        return Arrays.asList(ids);
    }

    @Test
    public void emojiTapIsRecordedAndSharedThroughTheFileProvider() throws Exception {
        // An extra installed app gives the share popup a target. The test waits until the featured
        // app list has 2 entries.
        Host.installApp("com.whatsapp", "WhatsApp");
        final AppManager apps = AppManager.getInstance(app());
        // AppManager is a singleton, so its packageManager is repointed at this test's Application
        // before reload.
        apps.packageManager = app().getPackageManager();
        apps.reload();
        waitFor("share targets", new Callable<Boolean>() {
            public Boolean call() {
                return apps.getFeaturedApps().size() == 2;
            }
        });
        EMOJListActivity activity = openEmojiStore(Robolectric.buildActivity(EMOJListActivity.class, new Intent(app(), EMOJListActivity.class)));
        RecyclerView grid = activity.fragments.get(1).getView().findViewById(R.id.emoji_rv);
        // Tapping the second emoji of page 1, id 12, records it in the emoji manager and in the
        // recent tab, and opens the share popup.
        grid.getChildAt(1).performClick();
        assertEquals(Arrays.asList(12), ids(activity.emojiManager.getEmojiList()));
        assertEquals(1, EmojiFragment.getAdapter(activity.recentFragment).getItemCount());

        final PopEmojiShare share = activity.sharePopup;
        assertTrue(share.isPopShowing());
        // The popup writes the emoji to a file in the background, and path becomes non-null once
        // the file is ready.
        waitFor("emoji file", new Callable<Boolean>() {
            public Boolean call() {
                return share.path != null;
            }
        });
        assertEquals(Arrays.asList("WhatsApp", "More"), Host.texts(share.rvShare));

        // The first target sends ACTION_SEND to that package. Its EXTRA_STREAM is a content Uri
        // under PROVIDER, and reading one byte through the resolver shows the file is there.
        share.rvShare.getChildAt(0).performClick();
        Intent toApp = nextIntent();
        assertEquals(Intent.ACTION_SEND, toApp.getAction());
        assertEquals("com.whatsapp", toApp.getPackage());
        Uri uri = toApp.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PROVIDER, uri.getAuthority());
        InputStream in = app().getContentResolver().openInputStream(uri);
        assertTrue(in.read() >= 0);
        in.close();

        // The second entry wraps the same stream in a system chooser intent under EXTRA_INTENT.
        share.rvShare.getChildAt(1).performClick();
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent toAny = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, toAny.getParcelableExtra(Intent.EXTRA_STREAM));

        // The first back press only closes the popup. The second finishes the activity.
        activity.onBackPressed();
        assertFalse(share.isPopShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheEmojiStoreShowsTheEmojiPopupOnHome() throws Exception {
        // Home stays (it goes to the splash while no FCM token is stored), and another home app is
        // the default launcher, which is when the emoji store asks home for message 32.
        PreferenceStore.getInstance().setFcmToken("token");
        ComponentName other = new ComponentName("com.example.home", "com.example.home.Home");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(other, homeFilter);
        Host.start(new Intent(app(), HomeActivity.class));
        // No popup exists before the store opens, so the popup checked later must come from
        // leaving the store.
        assertNull(shadowOf(app()).getLatestPopupWindow());

        ActivityController<EMOJListActivity> controller = Robolectric.buildActivity(EMOJListActivity.class, new Intent(app(), EMOJListActivity.class));
        EMOJListActivity activity = openEmojiStore(controller);
        ((RecyclerView) activity.fragments.get(2).getView().findViewById(R.id.emoji_rv)).getChildAt(0).performClick();
        // Taking the controller down to destroy is the step that saves the tapped emoji and makes
        // Home show the popup.
        controller.pause().stop().destroy();
        // A new EmojiHistory reads the saved state: id 21, the first emoji of page 2, is the only
        // entry.
        assertEquals(Arrays.asList(21), ids(new EmojiHistory().getEmojiList()));
        // One second of looper time lets Home handle the request and show its popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(Arrays.asList("Set Valentine Launcher as your default launcher to get more emojis.", "Set as default"),
                Host.texts(popup.getContentView()));
        // "Set as default" closes the popup, turns on isPopSetLauncherEnable and starts a home
        // chooser.
        popup.getContentView().findViewById(R.id.tv_pop_emoji_set).performClick();
        assertFalse(popup.isShowing());
        assertTrue(PreferenceStore.getInstance().isPopSetLauncherEnable());
        Intent chooser = nextIntent();
        // Other intents may have started before the chooser, so the queue is drained until one
        // with CATEGORY_HOME appears.
        while (chooser != null && !chooser.hasCategory(Intent.CATEGORY_HOME)) {
            chooser = nextIntent();
        }
        assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));
        // Home is still the AppObject's home activity after the store has gone.
        assertTrue(AppObject.getHomeActivity() != null);
    }
}
