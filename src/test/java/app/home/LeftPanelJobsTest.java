/*
 * Drives the launcher's left panel end to end under Robolectric: each test opens HomeActivity,
 * swipes to the panel and picks one of its four pages, then taps views and checks started intents,
 * toasts, dialogs and view text. Network calls go to a StandInServer restarted around every test,
 * and answers arrive on other threads, so await polls the main looper until the screen shows them.
 * Static state, the activity controller, HomeActivity.songs and the MediaStoreSongs titles,
 * outlives a test, so tests that depend on it reset it first.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.activity.IconsActivity;
import com.valdario.launcher.activity.MusicListActivity;
import com.valdario.launcher.activity.StaticWallpaperActivity;
import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.activity.WallpaperDetailActivity;
import com.valdario.launcher.clean.boostclean.BoostCleanActivity;
import com.valdario.launcher.clean.junkclean.JunkCleanActivity;
import com.valdario.launcher.model.IconModel;
import com.valdario.launcher.model.WallpaperModel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Callable;

import app.iconlist.request.ApiUrls;
import app.util.PreferenceStore;
import stubs.server.StandInServer;

/**
 * The left panel's four pages, each reached as a user does: HomeActivity started, the home pager
 * swiped to page 0, the panel's tab picked. Network answers come from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LeftPanelJobsTest {

    /**
     * Runs before each test, so every activity built in it sends its requests to the freshly
     * started server's base URL.
     */
    @Before
    public void startServer() throws Exception {
        ApiUrls.setBaseUrl(StandInServer.start());
    }

    @After
    public void stopServer() {
        // Stopped after each test so the next one starts with a new server.
        StandInServer.stop();
    }

    /**
     * Set by openLeftPanel and kept so a test can later drive the activity's lifecycle, as the
     * music test does to destroy it; each call replaces it.
     */
    static ActivityController<HomeActivity> controller;

    /** HomeActivity after a first run (a push token saved), focused, swiped to the left panel. */
    static HomeActivity openLeftPanel() {
        // A saved push token is what makes the launch count as past the first run.
        PreferenceStore.getInstance().setFcmToken("token");
        // setup runs create, start and resume and makes the activity visible.
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        controller.windowFocusChanged(true);
        HomeActivity home = controller.get();
        // Page 0 of the home pager is the left panel.
        home.getViewPager().setCurrentItem(0);
        idle();
        return home;
    }

    static void idle() {
        // Runs every task already due on the paused main looper; delayed posts wait until its
        // clock is moved on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls done for up to ten seconds of real time; it is checked first, so a condition that
     * already holds returns at once. Each round moves the main looper's clock 50 ms so delayed
     * posts run, and sleeps 20 ms so worker threads carrying network answers can progress; past
     * the deadline the assertion fails with the given label.
     */
    static void await(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue(what + " not in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    static String text(View root, int id) {
        // The view found by id must be a TextView, else the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        // Takes the next recorded start out of the queue, so each call sees a later one; null when
        // nothing was started.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    static void tapStrip(androidx.recyclerview.widget.RecyclerView strip, int position) {
        // Position is a child index among the rows laid out, not an adapter position, and the
        // click goes to the row's image view rather than the row.
        strip.getChildAt(position).findViewById(R.id.item_imageview).performClick();
    }

    // ---- notify page ----------------------------------------------------------------------

    /**
     * Weather from the stand-in (city, then forecast at its place) and the feed's strips; taps open
     * what they name; no ad is filled; the refresh button asks again and comes back usable; a city
     * answer with a failure code hides the card, as a failed one does.
     */
    @Test
    public void notifyPageShowsWeatherAndFeed() throws Exception {
        final HomeActivity home = openLeftPanel();
        final NotifyFragment page = (NotifyFragment) home.getLeftPanel().fragments.get(0);
        // The city text and the two theme rows come from separate answers, so both are awaited.
        await("weather and feed", new Callable<Boolean>() {
            public Boolean call() {
                return page.cityText.getText().length() > 0 && page.themeList.getChildCount() == 2;
            }
        });
        assertEquals("Verona", page.cityText.getText().toString());
        assertEquals("14", page.todayTemp.getText().toString());
        assertEquals("Sunny", page.todayCond.getText().toString());
        assertEquals(3, page.forecastView.getChildCount());
        assertEquals("Tue", text(page.forecastView.getChildAt(1), R.id.tv_weather_day));
        // High and low of the second forecast row, joined by a slash and followed by the Celsius
        // sign.
        assertEquals("13/6\u2103", text(page.forecastView.getChildAt(1), R.id.tv_weather_temp));
        assertEquals(4, page.wallpaperList.getChildCount());
        assertEquals(View.VISIBLE, page.themeContainer.getVisibility());
        assertEquals(0, page.adContainer.getChildCount());

        // Tapping the second wallpaper opens the static wallpaper screen with that entry's model.
        tapStrip(page.wallpaperList, 1);
        Intent wallpaper = nextStarted(home);
        assertEquals(StaticWallpaperActivity.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals("wallpaper.heart.pink", ((WallpaperModel) wallpaper.getParcelableExtra("wallpapermodel")).pkgName);
        tapStrip(page.themeList, 1);
        // A theme tap opens a URL rather than a screen.
        assertTrue(nextStarted(home).getDataString().endsWith("res/app/notes.html"));
        page.weatherIcon.performClick();
        Intent icons = nextStarted(home);
        assertEquals(IconsActivity.class.getName(), icons.getComponent().getClassName());
        assertEquals("Valentine Icons", ((IconModel) icons.getParcelableExtra("iconModel")).title);
        // The more button opens the theme list on tab index 1.
        page.rootView.findViewById(R.id.wallpaper_rl_more).performClick();
        Intent more = nextStarted(home);
        assertEquals(ThemeListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("index", -1));

        // The label changes to the updating string at once, before any answer arrives.
        page.weatherUpdateLayout.performClick();
        assertEquals(home.getString(R.string.updating), page.updateTimeText.getText().toString());
        // Done once the button is clickable again and the label has moved off the updating text.
        await("weather refreshed", new Callable<Boolean>() {
            public Boolean call() {
                return page.weatherUpdateLayout.isClickable()
                        && !home.getString(R.string.updating).equals(page.updateTimeText.getText().toString());
            }
        });
        assertEquals(View.VISIBLE, page.weatherLayout.getVisibility());
        // A city answer with code 1 and an empty result counts as a failure and hides the weather
        // card.
        new LocationCallback(page).onSuccess("{\"code\":1,\"msg\":\"no city\",\"result\":\"\"}");
        idle();
        assertEquals(View.GONE, page.weatherLayout.getVisibility());
    }

    /**
     * A forecast answer: today, the city and at most four rows; a failed answer hides the card
     * and leaves the refresh row on screen.
     */
    @Test
    public void weatherAnswerFillsAtMostFourForecastRows() throws Exception {
        HomeActivity home = openLeftPanel();
        NotifyFragment page = (NotifyFragment) home.getLeftPanel().fragments.get(0);
        // A fixed prefix makes the icon URL predictable: prefix, then the condition code, then
        // .gif, so code 30 gives the value asserted below.
        page.iconPrefix = "http://icons/";
        StringBuilder days = new StringBuilder();
        // Builds five forecast days as a comma-separated JSON array; the first gets no leading
        // comma.
        for (String day : new String[]{"Mon", "Tue", "Wed", "Thu", "Fri"}) {
            days.append(days.length() == 0 ? "" : ",").append("{\"day\":\"" + day + "\",\"high\":20,\"low\":10,\"code\":30}");
        }
        new WeatherCallback(page).onSuccess("{\"location\":{\"city\":\"Lyon\"},\"current_observation\":"
                + "{\"condition\":{\"temperature\":21,\"text\":\"Windy\"}},\"forecasts\":[" + days + "]}");
        idle();
        // Only four of the five days are kept, Mon to Thu, so index 3 is Thu.
        assertEquals(4, page.forecasts.size());
        assertEquals("Thu", page.forecasts.get(3).day);
        assertEquals("http://icons/30.gif", page.forecasts.get(0).getIconUrl());
        assertEquals(4, page.forecastView.getChildCount());
        assertEquals("Lyon", page.cityText.getText().toString());
        assertEquals("21", page.todayTemp.getText().toString());
        // The answer's city is also saved in PreferenceStore.
        assertEquals("Lyon", PreferenceStore.getInstance().getLocationCity());
        assertEquals(View.VISIBLE, page.weatherLayout.getVisibility());

        new WeatherCallback(page).onFailure();
        idle();
        assertEquals(View.GONE, page.weatherLayout.getVisibility());
        // The refresh row stays on screen after the card is hidden.
        assertTrue(page.weatherUpdateLayout.isShown());
    }

    /** Feed entries left out of a strip (no preview, null) shift no tap onto another entry. */
    @Test
    public void feedTapsOpenTheEntryShownEvenWhenEntriesWereSkipped() throws Exception {
        HomeActivity home = openLeftPanel();
        NotifyFragment page = (NotifyFragment) home.getLeftPanel().fragments.get(0);
        // The first app has no preview and the first wallpaper is null; both are skipped when the
        // strips are built.
        new NotifyCallback(page).onSuccess("{\"code\":0,\"msg\":\"ok\",\"result\":{\"icon\":[],"
                + "\"app\":[{\"pkgName\":\"no.preview\"},{\"pkgName\":\"app.b\",\"larPrePath\":\"http://b.png\"},"
                + "{\"pkgName\":\"app.c\",\"larPrePath\":\"http://c.png\",\"clickUrl\":\"http://c.example/\"}],"
                + "\"wallpaper\":[null,{\"pkgName\":\"live.b\",\"wallpaperType\":1,\"guidePath\":\"http://lb.png\"}]}}");
        idle();
        // Only entries with a preview get a URL, so the strips hold two themes and one wallpaper.
        assertEquals(Arrays.asList("http://b.png", "http://c.png"), page.themeUrls);
        assertEquals(Arrays.asList("http://lb.png"), page.wallpaperUrls);

        tapStrip(page.themeList, 0);
        // Position 0 opens app.b, the first entry shown, not the skipped no.preview; with no click
        // URL the opened URL ends in the package id.
        assertTrue(nextStarted(home).getDataString().endsWith("id=app.b"));
        tapStrip(page.themeList, 1);
        // An entry with a click URL opens that URL as given.
        assertEquals("http://c.example/", nextStarted(home).getDataString());
        tapStrip(page.wallpaperList, 0);
        Intent wallpaper = nextStarted(home);
        // With wallpaperType 1 the entry opens the detail screen, unlike the wallpaper tapped in
        // the first test, which opened the static screen.
        assertEquals(WallpaperDetailActivity.class.getName(), wallpaper.getComponent().getClassName());
        assertEquals("live.b", ((WallpaperModel) wallpaper.getParcelableExtra("wallpapermodel")).pkgName);
    }

    // ---- quick entry page -----------------------------------------------------------------

    /**
     * The dial shows the time, weekday, date and the saved city; a shortcut with no app opens the
     * chooser, whose store button searches the store; the music icon turns to the music page.
     */
    @Test
    public void quickEntryShowsDialAndChooser() throws Exception {
        PreferenceStore.getInstance().setLocationCity("Verona");
        // An empty saved package leaves this shortcut with no chosen app.
        PreferenceStore.getInstance().setLauncherChrome("");
        HomeActivity home = openLeftPanel();
        // Tab 1 is the quick entry page.
        home.getLeftPanel().selectTab(1);
        idle();
        QuickEntryFragment page = home.getLeftPanel().getQuickEntryFragment();
        // Index 1 is matched to the date text and index 2 to the weekday text; index 0 feeds the
        // digit check below.
        String[] now = app.util.AppUtils.getCalendarLines();
        assertEquals(now[1] + "|" + now[2], page.dateText.getText() + "|" + page.weekdayText.getText());
        assertEquals("Verona", page.cityText.getText().toString());
        // The character at index 3 of now[0] picks a drawable offset from R.drawable.n0, so a 7
        // expects n0 + 7; this relies on the digit drawables having consecutive ids.
        assertEquals(R.drawable.n0 + Character.getNumericValue(now[0].charAt(3)),
                shadowOf(page.minuteOnesIcon.getDrawable()).getCreatedFromResId());

        page.chromeIcon.performClick();
        idle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The store button closes the chooser and starts a store search for the shortcut's app.
        chooser.findViewById(R.id.btn_install_app).performClick();
        assertFalse(chooser.isShowing());
        assertTrue(nextStarted(home).getDataString().contains("search?q=chrome"));

        page.musicIcon.performClick();
        idle();
        // The music icon moves the panel's own pager to page 2, the music page.
        assertEquals(2, home.getLeftPanel().viewPager.getCurrentItem());
    }

    /**
     * A shortcut opens its saved app first, else the stock app when installed, and no chooser; a
     * long press opens the chooser and launches nothing on release.
     */
    @Test
    public void quickEntryOpensSavedAppBeforeStockApp() throws Exception {
        // Both apps are installed before the activity starts; the first is the shortcut's stock
        // app.
        start.Host.installApp("com.facebook.katana", "Facebook");
        start.Host.installApp("com.example.mail", "Mail");
        // The saved choice for this shortcut is the mail app, which must win over the installed
        // stock app.
        PreferenceStore.getInstance().setLauncherFb("com.example.mail");
        HomeActivity home = openLeftPanel();
        home.getLeftPanel().selectTab(1);
        idle();
        QuickEntryFragment page = home.getLeftPanel().getQuickEntryFragment();

        page.facebookIcon.performClick();
        assertEquals("com.example.mail", nextStarted(home).getPackage());
        // With the saved choice cleared, the tap falls back to the stock app.
        PreferenceStore.getInstance().setLauncherFb("");
        page.facebookIcon.performClick();
        assertEquals("com.facebook.katana", nextStarted(home).getPackage());
        idle();
        // Neither tap showed the chooser dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);

        // A long press by hand: down, then the main looper clock is moved a full second, past the
        // platform's long-press timeout, so the pending long-press check fires before the up
        // event.
        long down = SystemClock.uptimeMillis();
        page.facebookIcon.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.facebookIcon.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Releasing after the long press starts nothing.
        assertNull(nextStarted(home));
    }

    // ---- music page -----------------------------------------------------------------------

    /**
     * Play with no songs after the list was asked for says "No Songs"; the list (9856) reads the
     * songs from MediaStore and the tapped one comes back to the music page, which plays it; pause,
     * next and previous follow, with one progress thread for all the loads; leaving Home releases
     * the player.
     */
    @Test
    public void musicPagePlaysTheSongPickedInTheList() throws Exception {
        // HomeActivity.songs is static and survives earlier tests, so it is emptied first.
        HomeActivity.songs.clear();
        MediaStoreSongs.register("Zebra Dance", "apple pie", "Avocado");
        HomeActivity home = openLeftPanel();
        home.getLeftPanel().selectTab(2);
        idle();
        MusicPlayerFragment page = home.getLeftPanel().getMusicPlayerFragment();

        page.rootView.findViewById(R.id.iv_music_list).performClick();
        ShadowActivity.IntentForResult list = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MusicListActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals(9856, list.requestCode);
        page.playButton.performClick();
        // Play with an empty song list only shows a toast.
        assertEquals("No Songs", ShadowToast.getTextOfLatestToast());

        // The list is built from the exact intent Home started, so its result can be routed back
        // to Home below.
        final MusicListActivity songs = Robolectric.buildActivity(MusicListActivity.class, list.intent).setup().get();
        await("songs listed", new Callable<Boolean>() {
            public Boolean call() {
                // Three rows: the songs only; the provider's non-music row is left out.
                return songs.recyclerView.getChildCount() == 3;
            }
        });
        // Progress threads already running, possibly from earlier tests, taken as the baseline.
        int pollers = progressThreads();
        // Rows are sorted as apple pie, Avocado, Zebra Dance, so row 1 is Avocado; the tap sets a
        // result and finishes the list.
        songs.recyclerView.getChildAt(1).performClick();
        assertTrue(songs.isFinishing());
        // Hands the list's result to Home as the system would; Home passes it on to the music
        // page.
        shadowOf(home).receiveResult(list.intent, shadowOf(songs).getResultCode(), shadowOf(songs).getResultIntent());
        idle();
        assertEquals("Avocado", page.titleText.getText().toString());
        assertEquals("Ann", page.artistText.getText().toString());
        // The registered duration, 150000 ms, is 150 s, shown as 02:30.
        assertEquals("02:30", page.totalTimeText.getText().toString());
        assertTrue(page.mediaPlayer.isPlaying());

        page.playButton.performClick();
        assertFalse(page.mediaPlayer.isPlaying());
        // Next from Avocado, the second song, goes to Zebra Dance; the next one wraps round to
        // apple pie, and previous returns to Zebra Dance.
        page.rootView.findViewById(R.id.iv_music_next).performClick();
        assertEquals("Zebra Dance", page.titleText.getText().toString());
        page.rootView.findViewById(R.id.iv_music_next).performClick();
        assertEquals("apple pie", page.titleText.getText().toString());
        page.rootView.findViewById(R.id.iv_music_pre).performClick();
        assertEquals("Zebra Dance", page.titleText.getText().toString());
        assertTrue(page.mediaPlayer.isPlaying());
        // Gives the progress threads time to start or end before counting; four loads must leave
        // exactly one more than the baseline.
        Thread.sleep(200);
        assertEquals(pollers + 1, progressThreads());

        // Taking Home through pause, stop and destroy must release the page's player, leaving it
        // in the END state.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(page.mediaPlayer).getState());
    }

    /** Threads running the music page's progress loop. */
    static int progressThreads() {
        // Counts live threads with a frame of MusicPlayerFragment$ProgressUpdater anywhere on
        // their stack; threads from earlier tests count too, so the caller compares against a
        // baseline.
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            if (Arrays.toString(stack).contains("MusicPlayerFragment$ProgressUpdater")) {
                count++;
            }
        }
        return count;
    }

    // ---- clean page -----------------------------------------------------------------------

    /**
     * RAM use (3 of 4 GB) and a zero junk size on the rings; junk (9858) and boost (9857) results
     * come back through HomeActivity to the page; boost from the panel runs the launcher's popup.
     */
    @Test
    public void cleanPageShowsRingsAndResults() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GB total and 1 GB free: 3 of 4 GB used, so the boost ring reads 75.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        HomeActivity home = openLeftPanel();
        home.getLeftPanel().selectTab(3);
        idle();
        CleanFragment page = home.getLeftPanel().getCleanFragment();
        assertEquals("75", page.boostText.getText().toString());
        assertEquals(75, (int) page.boostProgress.getProgress());
        // No junk found yet: size 0 formats as 0 and B.
        assertEquals("0B", page.junkText.getText() + "" + page.junkUnitText.getText());

        page.getView().findViewById(R.id.rl_junk_progress).performClick();
        ShadowActivity.IntentForResult junk = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(JunkCleanActivity.class.getName(), junk.intent.getComponent().getClassName());
        assertEquals(9858, junk.requestCode);
        assertTrue(junk.intent.getBooleanExtra("fromleft", false));
        // Result OK with cleansize 3L << 20, three times 1024², which the page shows as 3.0MB.
        shadowOf(home).receiveResult(junk.intent, Activity.RESULT_OK, new Intent().putExtra("cleansize", 3L << 20));
        assertEquals("3.0MB", page.junkText.getText() + "" + page.junkUnitText.getText());

        // Boost is started by the test itself under request code 9857, so only the result path
        // through Home is checked.
        Intent boost = new Intent(home, BoostCleanActivity.class).putExtra("fromleft", true);
        home.startActivityForResult(boost, 9857);
        shadowOf(home).receiveResult(boost, Activity.RESULT_OK, new Intent().putExtra("cleansize", 5L << 20));
        // Only the end of the toast is checked against the released string.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(home.getString(R.string.boost_released)));

        // Boosting from the panel ring runs the launcher's popup rather than the boost screen.
        page.getView().findViewById(R.id.rl_boost_progress).performClick();
        idle();
        assertTrue(shadowOf(home.getApplication()).getLatestPopupWindow().isShowing());
        // Cleared so the wait below sees only a toast made after this point.
        ShadowToast.reset();
        await("boost result", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(home.getString(R.string.optimal_now), ShadowToast.getTextOfLatestToast());
    }

    // ---- music list -----------------------------------------------------------------------

    /** Songs from MediaStore grouped by first letter ("#" for no letter), music rows only. */
    @Test
    public void songsAreGroupedByFirstLetter() throws Exception {
        HomeActivity.songs.clear();
        // Registered unsorted, with mixed case and a title starting with a digit.
        MediaStoreSongs.register("Zebra Dance", "apple pie", "42 Nights", "Avocado");
        final MusicListActivity list = Robolectric.buildActivity(MusicListActivity.class).setup().get();
        await("songs listed", new Callable<Boolean>() {
            public Boolean call() {
                return HomeActivity.songs.size() > 0;
            }
        });
        StringBuilder titles = new StringBuilder();
        for (com.valdario.launcher.model.Song song : HomeActivity.songs) {
            titles.append(song.title).append(';');
        }
        // Sorted with the digit title first and letters compared without case, since apple pie
        // comes before Avocado.
        assertEquals("42 Nights;apple pie;Avocado;Zebra Dance;", titles.toString());
        // A title with no leading letter falls under #; both A titles share one A entry.
        assertEquals(Arrays.asList("#", "A", "Z"), list.letterSet);
        // Positions follow that order: Z starts at 3, A at 1, its first title; a letter with no
        // song gives -1.
        assertEquals(3, list.adapter.getPositionForLetter("Z"));
        assertEquals(1, list.adapter.getPositionForLetter("A"));
        assertEquals(-1, list.adapter.getPositionForLetter("B"));
    }

    /**
     * MediaStore's audio table as the device has it (the given songs and one non-music row), with
     * the storage permission granted.
     */
    public static class MediaStoreSongs extends android.content.ContentProvider {
        /**
         * Static so query can read what register stored; register must run before anything queries
         * the provider.
         */
        static String[] titles;

        static void register(String... songs) {
            titles = songs;
            for (int i = 0; i < songs.length; i++) {
                // Each song's path gets a 150000 ms duration and no preparation delay in the
                // shadow player; the path must match the data column query returns.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/Music/" + i + ".mp3"),
                        new ShadowMediaPlayer.MediaInfo(150000, 0));
            }
            // Created under the authority media, so MediaStore queries made by the app reach this
            // provider.
            Robolectric.buildContentProvider(MediaStoreSongs.class).create("media");
            // Granted so a permission check before the storage read passes.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uses the caller's projection as the column list; rows are positional, so they fit
            // only a ten-column projection in the order these values assume, and MatrixCursor
            // rejects a row whose length differs. Selection and sort order are ignored, so any
            // sorting the tests see is done after the query.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (int i = 0; i < titles.length; i++) {
                cursor.addRow(new Object[]{i + 1, titles[i], "Album", 10 + i, "Ann", "/sdcard/Music/" + i + ".mp3", i + ".mp3", 150000, 3000L, 1});
            }
            // A ringtone row whose last value is 0, unlike the songs' 1; the tests expect it to be
            // left out of the song list.
            cursor.addRow(new Object[]{99, "Ringtone", "", 0, "", "/sdcard/ring.ogg", "ring.ogg", 1000, 10L, 0});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reports the provider as started; it keeps no state beyond the static titles.
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update change no rows.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
