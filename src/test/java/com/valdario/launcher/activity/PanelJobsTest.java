/*
 * Robolectric tests that open the launcher's search screen, pull-down panel, web game and minibar
 * editor from the intents the app itself fires, then check what each tap launches or saves. Before
 * each test, StandInServer is started and ApiUrls is pointed at it, the app singletons are reset,
 * and three apps are installed. Screens are built from intents taken off the shadow application
 * with getNextStartedActivity. Background work is awaited by polling a Check while idling the main
 * looper. PreferenceStore, AppEnvironment and HomeActivity.current are shared, so a screen that
 * writes a preference changes what a later screen shows.
 */
package com.valdario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.RecommendModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callbacks.GameWebViewClient;
import app.callbacks.RecommendClickHandler;
import app.dragdrop.HomeComponents;
import app.iconlist.request.ApiUrls;
import app.launcher.items.AppIconStyle;
import app.setup.AppEnvironment;
import app.util.AppManager;
import app.util.PreferenceStore;
import app.util.ShortcutActions;
import start.Host;
import stubs.server.StandInServer;

/**
 * Search, the pull-down panel, the web game and the minibar, each opened the way the app opens
 * it, against the stand-in server and three installed apps.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelJobsTest {

    @Before
    public void setUp() throws Exception {
        // The server is started first so every later request and every ApiUrls.baseUrl +
        // "res/game/..." expectation goes to the address it returns.
        ApiUrls.setBaseUrl(StandInServer.start());
        // The app's singletons outlive the Application of an earlier test.
        AppManager.instance = null;
        // Building HomeComponents after clearing AppManager.instance ties the components to this
        // test's Application rather than a previous one.
        AppEnvironment.setInstance(new HomeComponents(RuntimeEnvironment.getApplication()));
        // Clearing the home activity lets tests that open screens without home run with no home
        // from an earlier test.
        AppObject.setHomeActivity(null);
        // Exactly three apps: waitForApps waits for three, the search app row counts five (three
        // plus two), and name order puts Camera, Mail, Notes at rows 0 to 2.
        Host.installApp("com.example.mail", "Mail");
        Host.installApp("com.example.camera", "Camera");
        Host.installApp("com.example.notes", "Notes");
    }

    @After
    public void stopServer() {
        // Stopping per test lets the next setUp start a fresh server.
        StandInServer.stop();
    }

    /** Home as LoadActivity leaves it, once the installed apps are loaded. */
    private HomeActivity home() throws Exception {
        return homeController().get();
    }

    /**
     * Returns the controller rather than the activity so tests can pause, stop and restart home
     * around other screens.
     */
    private ActivityController<HomeActivity> homeController() throws Exception {
        // Splash has stored the messaging token by then.
        PreferenceStore.getInstance().setFcmToken("token");
        // setup() runs create through resume, but the apps load in the background, hence the wait
        // after it.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        waitForApps();
        return home;
    }

    /** The installed apps as LoadActivity loads them, for screens opened without home. */
    private static void loadApps() throws Exception {
        // Triggers the app load that home would otherwise start, for tests that build
        // SearchActivity directly.
        AppEnvironment.getAppManager().reload();
        waitForApps();
    }

    private static void waitForApps() throws Exception {
        waitFor(new Check() {
            public boolean done() {
                // At least three, so the extra Music app installed in one test still ends the
                // wait.
                return AppEnvironment.getAppManager().getAllApps().size() >= 3;
            }
        });
    }

    /** Types into the search field and waits for the filter thread's result. */
    private static void type(final SearchActivity search, String text) throws Exception {
        // The wait compares list identity, not contents: it ends only when the adapter holds a
        // different list object than before typing.
        final List<?> before = search.searchAdapter.getAdapterItems();
        search.searchInput.setText(text);
        waitFor(new Check() {
            public boolean done() {
                return search.searchAdapter.getAdapterItems() != before;
            }
        });
    }

    /**
     * A condition polled by waitFor until it returns true.
     */
    private interface Check {
        boolean done();
    }

    /** Idles the main looper while background requests run, for at most ten seconds. */
    private static void waitFor(Check check) throws InterruptedException {
        // The deadline is wall-clock time, since background threads run in real time while looper
        // time is simulated.
        long end = System.currentTimeMillis() + 10000;
        while (!check.done()) {
            // Once past the deadline this assertion fails the test instead of letting a check that
            // never becomes true loop forever.
            assertTrue("not done in time", System.currentTimeMillis() < end);
            // Each pass advances the simulated main looper by 50 ms, running posted results, then
            // sleeps 20 real ms so worker threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    private static Intent started() {
        // Idling first runs any startActivity call still posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // launch and null once none is left; assertNull(started()) therefore proves nothing was
        // launched.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String startedClass() {
        // Fails with a NullPointerException if nothing was started or the intent has no component.
        return started().getComponent().getClassName();
    }

    /** Lays the list out at that row and taps it. */
    private static void tapRow(RecyclerView list, int position) {
        // Scrolling and idling make the row laid out and bound; without them
        // findViewHolderForAdapterPosition returns null for off-screen rows.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void searchFiltersAppsAndItsHomeViewOpensGamesStoreAndWebSearch() throws Exception {
        HomeActivity home = home();
        // Tapping the search bar launches SearchActivity, and that intent is the one the activity
        // is built from.
        home.getSearchBar().performClick();
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, started()).setup();
        final SearchActivity search = controller.get();
        // Two recommended games come from StandInServer; the taps below need them bound.
        waitFor(new Check() {
            public boolean done() {
                return search.recommendGames.size() == 2;
            }
        });

        // "NOT" matches only Notes because the filter ignores case.
        type(search, "NOT");
        // The home view of the search hides while results are shown and returns after a result is
        // tapped.
        assertEquals(View.GONE, search.rootView.getVisibility());
        assertEquals(1, search.searchAdapter.getItemCount());
        tapRow(search.searchRecyclerView, 0);
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.MainActivity"), started().getComponent());
        assertEquals(View.VISIBLE, search.rootView.getVisibility());

        type(search, "");
        assertEquals(View.VISIBLE, search.rootView.getVisibility());
        // Row 1 of the game list is the second game from the server, whose page URL travels in the
        // "url" extra.
        tapRow(search.gameRecyclerView, 1);
        assertEquals(ApiUrls.baseUrl + "res/game/blocks.html", started().getStringExtra("url"));
        // The app row: the three apps, then the game page and the theme store.
        assertEquals(5, search.appAdapter.getItemCount());
        // Row 3 is the game page entry and row 4 the theme store, after the three apps; row 0 is
        // Camera, first by name.
        tapRow(search.appRecyclerView, 3);
        assertEquals(GameActivity.class.getName(), started().getComponent().getClassName());
        tapRow(search.appRecyclerView, 4);
        assertEquals(ThemeListActivity.class.getName(), startedClass());
        tapRow(search.appRecyclerView, 0);
        assertEquals("com.example.camera", started().getComponent().getPackageName());

        search.searchInput.setText("roses");
        // The search button sends the typed text as a web search query rather than filtering.
        search.findViewById(R.id.iv_search).performClick();
        Intent web = started();
        assertEquals(Intent.ACTION_WEB_SEARCH, web.getAction());
        assertEquals("roses", web.getStringExtra("query"));
        search.findViewById(R.id.iv_search_store).performClick();
        assertEquals(ThemeListActivity.class.getName(), startedClass());
        search.findViewById(R.id.iv_game_more).performClick();
        assertEquals(GameActivity.class.getName(), started().getComponent().getClassName());

        // Leaving the search asks home for the rating popup three seconds later.
        PreferenceStore.getInstance().setShowMark(true);
        // Destroying the search posts the rating popup on home with a 3000 ms delay.
        controller.pause().stop().destroy();
        // At 2900 ms nothing is shown yet; another 200 ms reaches 3100 ms, past the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow mark = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(mark.isShowing());
    }

    @Test
    public void searchFilterMatchesAnyPartOfTheNameWhateverTheCase() throws Exception {
        loadApps();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Each case types its first string and expects the rest as names in order: "" lists all
        // three, "er" matches only Camera, and "xyz" expects an empty list.
        String[][] cases = {{"", "Camera", "Mail", "Notes"}, {"a", "Camera", "Mail"}, {"MAI", "Mail"}, {"er", "Camera"}, {"xyz"}};
        for (String[] c : cases) {
            type(search, c[0]);
            List<String> names = new ArrayList<String>();
            for (AppIconStyle row : search.searchAdapter.getAdapterItems()) {
                names.add(row.name);
            }
            // The typed text is the failure message, naming the case that broke.
            assertEquals(c[0], Arrays.asList(c).subList(1, c.length), names);
        }
    }

    @Test
    public void pullDownShowsDateAndRecommendationsOpensByTypeAndTellsHomeItClosed() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.iv_notify_enter).performClick();
        // Opening the pull-down disables home until the panel is destroyed.
        assertFalse(HomeActivity.isEnabled(home));
        ActivityController<PullDownActivity> controller = Robolectric.buildActivity(PullDownActivity.class, started()).setup();
        final PullDownActivity panel = controller.get();
        waitFor(new Check() {
            public boolean done() {
                // Four recommendations come from StandInServer; the taps on rows 0 and 3 need them
                // loaded.
                return panel.models.size() == 4;
            }
        });
        // The expected date uses the same pattern in the default locale, so the header shows
        // today's date in that form.
        assertEquals(new java.text.SimpleDateFormat("EEE, dd MMM").format(new java.util.Date()), panel.dateView.getText().toString());
        List<String> texts = Host.texts(panel.recyclerView);
        assertTrue(texts.toString(), texts.contains("Valentine Live"));

        tapRow(panel.recyclerView, 0);
        assertEquals(WallpaperDetailActivity.class.getName(), startedClass());
        // Row 3 is a game recommendation, so it opens the game with the stars page in the "url"
        // extra.
        tapRow(panel.recyclerView, 3);
        assertEquals(ApiUrls.baseUrl + "res/game/stars.html", started().getStringExtra("url"));

        panel.findViewById(R.id.notify_rl_up).performClick();
        // The up control switches the window to fullscreen before closing the panel.
        assertTrue((panel.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // The panel injects a back key; Robolectric's input manager drops it, so it is delivered here.
        panel.onBackPressed();
        assertTrue(panel.isFinishing());
        controller.pause().stop().destroy();
        // Home is enabled again only after the panel's destroy.
        assertTrue(HomeActivity.isEnabled(home));
    }

    @Test
    public void pullDownTypeTableOpensWhatEachTypeNames() throws Exception {
        // Built without home, since the type table does not need it.
        PullDownActivity panel = Robolectric.buildActivity(PullDownActivity.class).setup().get();
        RecommendClickHandler handler = new RecommendClickHandler(panel);
        // The index is the recommendation type: 0 to 3 and 5 open screens of the app, 4 opens a
        // store details page for pkgName, and 6 opens the url as data.
        String[] expected = {StaticWallpaperActivity.class.getName(), WallpaperDetailActivity.class.getName(),
                IconsActivity.class.getName(), ThemeListActivity.class.getName(), "details?id=app.four",
                GameActivity.class.getName(), "http://page.example/six"};
        for (int type = 0; type < expected.length; type++) {
            RecommendModel model = new RecommendModel();
            model.type = type;
            model.pkgName = "app.four";
            model.url = "http://page.example/six";
            handler.onRecommendClick(model);
            Intent intent = started();
            // Intents without a component are compared by data string, which covers the store page
            // and the plain URL.
            String got = intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
            // endsWith lets a full class name or a full data URI match its expected tail.
            assertTrue(type + ": " + got, got.endsWith(expected[type]));
            if (type == 3) {
                // Type 3 opens the theme list with index 3.
                assertEquals(3, intent.getIntExtra("index", -1));
            }
        }
        RecommendModel unknown = new RecommendModel();
        unknown.type = 7;
        handler.onRecommendClick(unknown);
        // Type 7 has no entry in the table, so nothing is launched.
        assertNull(started());
    }

    @Test
    public void gameOpensWithoutHomeLoadsTheStandInPageAndBackStepsBackFirst() throws Exception {
        loadApps();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The game URL is set before the tap so GameActivity loads the stars page rather than a
        // default.
        PreferenceStore.getInstance().setLauncherGameUrl(ApiUrls.baseUrl + "res/game/stars.html");
        // The game page entry of the search's app row, with no home activity running.
        tapRow(search.appRecyclerView, search.appAdapter.getItemCount() - 2);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started()).setup().get();
        ShadowWebView web = shadowOf(game.webView);
        assertEquals(ApiUrls.baseUrl + "res/game/stars.html", web.getLastLoadedUrl());

        // A link inside the page stays in the WebView; back returns to the game first. The
        // engine's history is kept by the test.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // Handling the link loads blocks into the same WebView, as the last loaded URL shows,
        // instead of starting another activity.
        new GameWebViewClient(game).shouldOverrideUrlLoading(game.webView, ApiUrls.baseUrl + "res/game/blocks.html");
        web.pushEntryToHistory(web.getLastLoadedUrl());
        assertEquals(ApiUrls.baseUrl + "res/game/blocks.html", web.getLastLoadedUrl());
        // With two history entries, back steps the WebView back to stars and leaves the activity
        // open; with one left, back finishes it.
        game.onBackPressed();
        assertFalse(game.isFinishing());
        assertEquals(ApiUrls.baseUrl + "res/game/stars.html", game.webView.getOriginalUrl());
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void minibarEditorFromHomeSettingsSwitchesHomesMinibarAndEachActionDoesWhatItNames() throws Exception {
        ActivityController<HomeActivity> homeController = homeController();
        HomeActivity home = homeController.get();
        ViewGroup minibar = home.findViewById(R.id.minibar);
        // By default home's minibar shows one child per shortcut action.
        assertEquals(ShortcutActions.items.length, minibar.getChildCount());
        home.onLaunchSettings();
        Intent settings = started();
        // Home is paused and stopped as it would be behind the editor it just launched.
        homeController.pause().stop();
        ActivityController<MinibarEditActivity> controller = Robolectric.buildActivity(MinibarEditActivity.class, settings).setup();
        MinibarEditActivity edit = controller.get();
        assertEquals(ShortcutActions.items.length, edit.adapter.getItemCount());
        assertTrue(edit.enableSwitch.isChecked());
        // The switch writes the preference, relabels itself and hides home's minibar right away,
        // even while home is stopped.
        edit.enableSwitch.performClick();
        assertFalse(PreferenceStore.getInstance().isMinibarEnable());
        assertEquals("Off", edit.enableSwitch.getText().toString());
        assertEquals(View.GONE, minibar.getVisibility());
        edit.enableSwitch.performClick();
        assertTrue(PreferenceStore.getInstance().isMinibarEnable());
        assertEquals(View.VISIBLE, minibar.getVisibility());
        // the toolbar's up arrow goes back
        shadowOf(edit).clickMenuItem(android.R.id.home);
        assertTrue(edit.isFinishing());
        controller.pause().stop();
        // Home is brought back to resumed before the actions below run against it.
        homeController.restart().start().resume();

        ShortcutActions.perform(ShortcutActions.findByName("Theme"), home);
        assertEquals(ThemeListActivity.class.getName(), startedClass());
        ShortcutActions.perform(ShortcutActions.findByName("DeviceSettings"), home);
        assertEquals(Settings.ACTION_SETTINGS, started().getAction());
        ShortcutActions.perform(ShortcutActions.findByName("Camera"), home);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().getAction());
        ShortcutActions.perform(ShortcutActions.findByName("Phone"), home);
        assertEquals(Intent.ACTION_DIAL, started().getAction());
        AudioManager audio = (AudioManager) home.getSystemService(AudioManager.class);
        // Volume is set to a known value so the check below shows the volume dialog action changes
        // neither the level nor starts an activity.
        audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
        ShortcutActions.perform(ShortcutActions.findByName("VolumeDialog"), home);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertNull(started());
        ShortcutActions.perform(ShortcutActions.findByName("Category"), home);
        assertEquals(ResListActivity.class.getName(), startedClass());
    }

    @Test
    public void minibarMusicActionShowsTheMusicAppsStrip() throws Exception {
        Host.installApp("com.example.music", "Music");
        IntentFilter audio = new IntentFilter(Intent.ACTION_VIEW);
        audio.addDataType("audio/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("com.example.music", "com.example.music.MainActivity"), audio);
        HomeActivity home = home();
        ShortcutActions.perform(ShortcutActions.findByName("Music"), home);
        PopupWindow strip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(strip.isShowing());
        RecyclerView apps = strip.getContentView().findViewById(R.id.pop_rv);
        assertEquals(1, apps.getAdapter().getItemCount());
    }

    @Test
    public void minibarSavesTheCheckedActionsInTheirDraggedOrder() throws Exception {
        // Called only so home is running and HomeActivity.current exists when the editor stops.
        home();
        ActivityController<MinibarEditActivity> controller = Robolectric.buildActivity(MinibarEditActivity.class).setup();
        MinibarEditActivity edit = controller.get();
        // Drag Camera (row 6) to the top, then uncheck everything below the first three rows.
        for (int i = 6; i > 0; i--) {
            // Moving row i to i - 1 from 6 down to 1 bubbles Camera to row 0 and shifts the old
            // rows 0 to 5 down by one.
            edit.itemTouchOnMove(i, i - 1);
        }
        // Every row from 3 on is unchecked, leaving Camera and the two rows that were first before
        // the drag, which the assertion below names Open and Theme.
        for (int i = 3; i < edit.adapter.getItemCount(); i++) {
            edit.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            ((CheckBox) edit.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cb)).performClick();
        }
        // Pausing the editor saves the checked actions in list order.
        controller.pause();
        assertEquals(Arrays.asList("Camera", "Open", "Theme"), savedMinibar());
        // Home's minibar shows them in that order once the editor stops; Open does nothing.
        controller.stop();
        ViewGroup minibar = HomeActivity.current.findViewById(R.id.minibar);
        assertEquals(3, minibar.getChildCount());
        minibar.getChildAt(0).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().getAction());
        minibar.getChildAt(1).performClick();
        // Open launches no activity.
        assertNull(started());
        minibar.getChildAt(2).performClick();
        assertEquals(ThemeListActivity.class.getName(), startedClass());

        // Reopened sideways, the saved actions come first, checked, in their order; scrolling
        // reuses their rows for unchecked ones, and leaving keeps the same selection.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<MinibarEditActivity> reopened = Robolectric.buildActivity(MinibarEditActivity.class).setup();
        MinibarEditActivity again = reopened.get();
        List<String> checked = new ArrayList<String>();
        for (int i = 0; i < again.adapter.getItemCount(); i++) {
            if (again.adapter.getAdapterItems().get(i).checked) {
                checked.add(again.adapter.getAdapterItems().get(i).entry.type.toString());
            }
        }
        assertEquals(Arrays.asList("Camera", "Open", "Theme"), checked);
        // Scrolling recycles the rows of the checked items for unchecked ones; the save after
        // pausing must still hold the same three.
        again.recyclerView.scrollBy(0, 1000);
        reopened.pause();
        assertEquals(Arrays.asList("Camera", "Open", "Theme"), savedMinibar());
    }

    /**
     * Reads the saved minibar back from PreferenceStore as type names in their saved order.
     */
    static List<String> savedMinibar() {
        List<String> saved = new ArrayList<String>();
        for (ShortcutActions.ActionItem item : PreferenceStore.getInstance().getMinibarItems()) {
            saved.add(item.type.toString());
        }
        return saved;
    }
}
