/*
 * Runs the home screen's jobs on a full start. Before each test it resets app singletons, starts
 * StandInServer, installs three apps through Host, and follows each started activity until
 * HomeActivity comes up. Each test then acts only through views, broadcasts, handler messages and
 * activity results. It reads back what the screen shows, which activity it started and what the
 * item store kept. The helpers at the end supply the gestures and the waiting: a long press, then
 * finger moves sent to the item-option view; row picks in the latest list dialog; and a poll that
 * idles the main looper between checks with a ten-second limit.
 */
package com.valdario.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.widget.PopupWindow;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.AppItemView;
import com.valdario.launcher.receivers.ThemeAppWidget;
import com.valdario.launcher.widget.CellContainer;
import com.valdario.launcher.widget.DesktopOptionView;
import com.valdario.launcher.widget.GroupPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.BannerWidget;
import app.dragdrop.HomeComponents;
import app.executor.ExecutorHolder;
import app.iconlist.request.ApiUrls;
import app.launcher.items.AppIconStyle;
import app.setup.AppEnvironment;
import app.util.AppManager;
import app.util.AppPaths;
import app.util.DockArea;
import app.util.PreferenceStore;
import start.Host;
import stubs.server.StandInServer;

/**
 * The home screen's jobs, each run on the HomeActivity that the start (Splash, Load, Home) opens
 * with three installed apps, and done through its views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeJobsTest {

    /**
     * Set by startHome, and used by every test and by the move and up helpers.
     */
    HomeActivity home;

    @Before
    public void startHome() throws Exception {
        // singletons of an earlier test hold that test's application
        AppManager.instance = null;
        // The environment is rebuilt on this test's application before anything reads it.
        AppEnvironment.setInstance(new HomeComponents(RuntimeEnvironment.getApplication()));
        ApiUrls.setBaseUrl(StandInServer.start());
        // These three apps are what the drawer lists and what the dock and first page show.
        Host.installApp("com.android.contacts", "Contacts");
        Host.installApp("com.android.mms", "Messages");
        Host.installApp("com.example.camera", "Camera");
        // Host.launch opens the first screen. Each next started activity is then started in turn,
        // waiting up to twenty seconds for each, until the home screen is reached.
        Activity screen = Host.launch();
        while (!(screen instanceof HomeActivity)) {
            screen = Host.start(Host.nextStarted(20000));
        }
        home = (HomeActivity) screen;
        // Lets work the home screen posted while starting run before the tests read its views.
        idle();
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    static void idle() {
        // Advances the main looper's clock by 200 ms and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static Intent started() {
        // Each call takes the next recorded start off the queue, so two calls in a row see two
        // different starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The item view of the container whose action value or label is given. */
    static View find(CellContainer page, String label) {
        // Only AppItemView children are matched, by label; other views are skipped, and null means
        // no match.
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof AppItemView && label.equals(((AppItemView) child).getLabel())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void desktopAndDockShowStoredItemsAndTapsLaunchThem() throws Exception {
        CellContainer first = home.getDesktop().getPages().get(0);
        // The desktop and its page indicator both count two pages.
        assertEquals(2, home.getDesktop().getPages().size());
        assertEquals(2, home.getDesktopIndicator().getPageCount());
        // the dock: actions and the contacts and messages apps, each at its slot
        assertEquals(5, home.getDock().getChildCount());
        assertNotNull(find(home.getDock(), "Contacts"));
        assertNotNull(find(home.getDock(), "Apps"));
        assertNotNull(find(home.getDock(), "Search"));
        assertNotNull(find(first, "Camera"));
        assertNotNull(((AppItemView) find(first, "Camera")).getIcon());

        // the dock shows on the first desktop page only
        home.getDesktop().setCurrentItem(1);
        idle();
        assertEquals(1, home.getDesktopIndicator().position);
        assertEquals(View.GONE, home.getDock().getVisibility());
        // The dock's visibility follows the page: gone on page 1, visible again on page 0, with
        // the indicator following.
        home.getDesktop().setCurrentItem(0);
        idle();
        assertEquals(View.VISIBLE, home.getDock().getVisibility());

        // The dock item starts the contacts app itself.
        find(home.getDock(), "Contacts").performClick();
        Intent launch = started();
        assertEquals("com.android.contacts", launch.getComponent().getPackageName());

        find(first, "Camera").performClick();
        // The Camera item starts an image-capture action, not the camera package.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started().getAction());

        // the messages app goes away while its item is still on the dock
        View messages = find(home.getDock(), "Messages");
        // Both the activity and the package are removed, so the package manager no longer lists
        // the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removeActivity(new android.content.ComponentName("com.android.mms", "com.android.mms.MainActivity"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.android.mms");
        AppManager.getInstance(home).reload();
        // the load ends on the main thread: until then a reader there has the whole list it had
        long end = System.currentTimeMillis() + 10000;
        // Waits until the shared executor has finished every task it was given, or ten seconds
        // pass, without idling the main looper.
        while (ExecutorHolder.executor.getCompletedTaskCount() < ExecutorHolder.executor.getTaskCount() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The count is read before any main-looper idle.
        assertEquals(3, AppManager.getInstance(home).getAllApps().size());
        // waitFor idles the looper, which lets the reload reach the dock and drop the Messages
        // item.
        waitFor(new Check() { public boolean ok() { return find(home.getDock(), "Messages") == null; } });
        // The view kept from before still answers a tap; with the app gone, the tap shows the
        // uninstalled toast.
        messages.performClick();
        assertEquals(home.getString(R.string.toast_app_uninstalled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensFromTheDockMenuListsAppsByLabelSearchesAndClosesOnBack() throws Exception {
        // The dock's Apps item opens the drawer.
        find(home.getDock(), "Apps").performClick();
        assertEquals(View.VISIBLE, home.getAppDrawer().getDrawer().getVisibility());
        List<String> labels = new ArrayList<String>();
        for (AppIconStyle row : home.getAppDrawer().adapter.getAdapterItems()) {
            labels.add(row.name);
        }
        // The drawer lists the apps sorted by label.
        assertEquals("[Camera, Contacts, Messages]", labels.toString());

        // "mess" matches Messages, so the filter ignores case.
        home.getAppDrawer()._searchInput.setText("mess");
        waitFor(new Check() { public boolean ok() { return home.getAppDrawer().adapter.getAdapterItems().size() == 1; } });
        // The first back clears the search and brings all three apps back while the drawer stays
        // open.
        home.onBackPressed();
        waitFor(new Check() { public boolean ok() { return home.getAppDrawer().adapter.getAdapterItems().size() == 3; } });
        assertEquals(View.VISIBLE, home.getAppDrawer().getDrawer().getVisibility());
        // The second back closes the drawer.
        home.onBackPressed();
        idle();
        assertEquals(View.GONE, home.getAppDrawer().getDrawer().getVisibility());
        // the close brings the desktop back
        assertEquals(View.VISIBLE, home.getDesktop().getVisibility());
        // Alpha back at 1 means the desktop is fully shown again.
        assertEquals(1f, home.getDesktop().getAlpha(), 0f);
    }

    /**
     * Back does one step at a time: edit mode, then the drawer search, then the drawer, then the
     * saved home page; the resume after a started action skips one round.
     */
    @Test
    public void backStepsOutInTheOrderTheCodeGives() throws Exception {
        // All four states are set up at once: desktop on page 1, drawer open, a search typed, and
        // edit mode on.
        home.getDesktop().setCurrentItem(1);
        home.openDrawerCenter();
        home.getAppDrawer()._searchInput.setText("c");
        home.getDesktop().setInEditMode(true);

        // Each back undoes one state, edit mode first.
        home.onBackPressed();
        assertFalse(home.getDesktop().getInEditMode());
        assertTrue(home.getAppDrawer().isSearching());
        home.onBackPressed();
        assertFalse(home.getAppDrawer().isSearching());
        assertEquals(View.VISIBLE, home.getAppDrawer().getDrawer().getVisibility());
        home.onBackPressed();
        idle();
        assertEquals(View.GONE, home.getAppDrawer().getDrawer().getVisibility());
        // Closing the drawer leaves the desktop on page 1.
        assertEquals(1, home.getDesktop().getCurrentItem());
        // With the flag set, the next back leaves the page alone. Since the back after it goes to
        // page 0, the flag is then cleared.
        HomeActivity.skipNextResume = true;
        home.onBackPressed();
        assertEquals(1, home.getDesktop().getCurrentItem());
        home.onBackPressed();
        // Page 0 is the saved home page here.
        assertEquals(0, home.getDesktop().getCurrentItem());
    }

    @Test
    public void searchBarAndDockSearchOpenSearchAndNotifyEntryOpensPullDown() throws Exception {
        // Each start is checked right after its tap, because started() takes it off the queue.
        home.getSearchBar().performClick();
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
        find(home.getDock(), "Search").performClick();
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
        home.findViewById(R.id.iv_notify_enter).performClick();
        assertEquals(PullDownActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The desktop's Category item and the minibar's Category icon open the category store. */
    @Test
    public void categoryFromTheDesktopAndTheMinibarOpensTheCategoryStore() throws Exception {
        // The first page holds a Category action item.
        find(home.getDesktop().getPages().get(0), "Category").performClick();
        assertEquals(ResListActivity.class.getName(), started().getComponent().getClassName());
        ViewGroup minibar = home.findViewById(R.id.minibar);
        // The minibar's third child is its Category icon.
        minibar.getChildAt(2).performClick();
        assertEquals(ResListActivity.class.getName(), started().getComponent().getClassName());
    }


    /**
     * Press and release opens the item's menu (edit label, remove); a drag moves an item to another
     * cell, to the dock, or over the left edge to a new page; a new start shows them there.
     */
    @Test
    public void longPressMenuAndDragsPlaceItemsThatTheStoreKeeps() throws Exception {
        CellContainer first = home.getDesktop().getPages().get(0);
        View camera = find(first, "Camera");
        // Pressing at the view's own centre is a long press and release in place, which opens the
        // item menu instead of moving the item.
        press(camera, centre(camera));
        pick("Edit label");
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText under the dialog's window takes the new label.
        findView(edit.getWindow().getDecorView(), EditText.class).setText("Photos");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The page now shows the item under its new label.
        assertNotNull(find(first, "Photos"));

        View category = find(first, "Category");
        press(category, centre(category));
        pick("Remove");
        assertNull(find(first, "Category"));

        // Drags Photos to cell (1,0) of the first page.
        press(find(first, "Photos"), cell(first, 1, 0));
        // Messages leaves the dock for cell (2,0) of the first page.
        press(find(home.getDock(), "Messages"), cell(first, 2, 0));
        // Music goes to dock slot 4.
        press(find(first, "Music"), cell(home.getDock(), 4, 0));
        assertNotNull(find(home.getDock(), "Music"));

        // over the left edge of the first page a new page comes in from the left
        View volume = find(first, "VolumeDialog");
        // The long press starts the drag, and the finger is then held at x 5 and x 8 across two
        // move events.
        volume.performLongClick();
        move(5, centre(volume)[1]);
        move(8, centre(volume)[1]);
        idle();
        // The new page is put at index 0 and shown, so the old first page is now index 1.
        assertEquals(3, home.getDesktop().getPages().size());
        assertEquals(0, home.getDesktop().getCurrentItem());
        CellContainer added = home.getDesktop().getPages().get(0);
        // The item is dropped on cell (2,2) of the new page.
        float[] target = cell(added, 2, 2);
        move(target[0], target[1]);
        up(target[0], target[1]);

        // A new HomeActivity builds its pages from the store, so the checks below see what was
        // saved, not the old views.
        HomeActivity again = (HomeActivity) Host.start(new Intent(home, HomeActivity.class));
        idle();
        // The old first page is now page 1, with Photos at its drop cell.
        Item photos = (Item) find(again.getDesktop().getPages().get(1), "Photos").getTag();
        assertEquals(1, photos._x);
        assertEquals(0, photos._y);
        assertEquals(4, ((Item) find(again.getDock(), "Music").getTag())._x);
        assertEquals(2, ((Item) find(again.getDesktop().getPages().get(1), "Messages").getTag())._x);
        assertNull(find(again.getDesktop().getPages().get(1), "Category"));
        // VolumeDialog is on the new page 0.
        assertNotNull(find(again.getDesktop().getPages().get(0), "VolumeDialog"));
    }

    /** Long press on an empty spot of a page: the option bar, and each of its six actions. */
    @Test
    public void editModeOptionsDoTheirSixJobs() throws Exception {
        // A long click on an empty page turns on edit mode and shows the option bar.
        home.getDesktop().getPages().get(1).performLongClick();
        DesktopOptionView options = home.getDesktopOption();
        assertTrue(home.getDesktop().getInEditMode());
        assertEquals(View.VISIBLE, options.getVisibility());

        home.getDesktop().setCurrentItem(1);
        // setHome stores the current page, 1, as the desktop's home position.
        options.setHome.performClick();
        assertEquals(1, AppEnvironment.getStorage().getDesktopCurrentPosition());

        // the banner page asks first
        options.removePage.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirmation, the banner page is gone, leaving one page.
        idle();
        assertEquals(1, home.getDesktop().getPages().size());
        // The latest dialog is noted here. The remove tap below leaves it the latest dialog, and
        // the page count stays at one on screen and in the store.
        home.getDesktop().addPageRight(true);
        Dialog confirm = ShadowDialog.getLatestDialog();
        options.removePage.performClick();
        assertEquals(confirm, ShadowDialog.getLatestDialog());
        assertEquals(1, home.getDesktop().getPages().size());
        assertEquals(1, HomeActivity.desktopItemStore.getDesktopPageCount());

        options.pickAction.performClick();
        // The picked Search action goes to the first free cell, (0,0) of page 0.
        pick("Search");
        View search = find(home.getDesktop().getPages().get(0), "Search");
        assertEquals(0, ((Item) search.getTag())._x);
        assertEquals(0, ((Item) search.getTag())._y);

        options.settings.performClick();
        assertEquals(MinibarEditActivity.class.getName(), started().getComponent().getClassName());
        options.theme.performClick();
        assertEquals(ThemeListActivity.class.getName(), started().getComponent().getClassName());

        options.pickWidget.performClick();
        // The picker intent carries the allocated widget id, which is bound below to a provider as
        // if a widget had been chosen.
        Intent pick = started();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(home, ThemeAppWidget.class);
        // One pixel wider than a cell, so the widget needs two columns.
        info.minWidth = home.getDesktop().getCurrentPage().getCellWidth() + 1;
        info.minHeight = 1;
        shadowOf(AppWidgetManager.getInstance(home)).addBoundWidget(id, info);
        // Hands the id back as the picker's result.
        home.onActivityResult(9848, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        Item widget = null;
        // Keeps the last widget item found on page 0.
        for (Item each : HomeActivity.desktopItemStore.getItems(0, DockArea.Desktop)) {
            widget = each.getType() == Item.Type.WIDGET ? each : widget;
        }
        assertEquals(id, widget.getWidgetValue());
        assertEquals(2, widget._spanX);
        // Cell (0,0) holds the Search action, so the two-column widget starts at (1,0) and also
        // covers (2,0).
        assertEquals(new Point(1, 0), new Point(widget._x, widget._y));
        assertEquals(widget, home.getDesktop().getCurrentPage().coordinateToChildView(new Point(2, 0)).getTag());
        // a row down is taken: the widget keeps its span, so a column less then fits
        home.getDesktop().addItemToCell(Item.newShortcutItem(new Intent(), null, "Web"), 1, 1);
        View widgetView = home.getDesktop().getCurrentPage().coordinateToChildView(new Point(1, 0));
        idle();
        // The resize controls live inside the widget view and update the item kept in its tag.
        widgetView.findViewById(R.id.vertexpand).performClick();
        widgetView.findViewById(R.id.horiless).performClick();
        Item resized = (Item) widgetView.getTag();
        assertEquals(new Point(1, 1), new Point(resized._spanX, resized._spanY));
        // Clears earlier toasts, so the check below sees only the new one.
        ShadowToast.reset();

        // wider than the page: no room
        info.minWidth = 100 * home.getDesktop().getCurrentPage().getCellWidth();
        shadowOf(AppWidgetManager.getInstance(home)).addBoundWidget(id + 1, info);
        home.onActivityResult(25717, Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id + 1));
        assertEquals(home.getString(R.string.toast_not_enough_space), ShadowToast.getTextOfLatestToast());
    }

    /** An app dropped on another app makes a group; its popup launches and collapses. */
    @Test
    public void droppingAnAppOnAnotherMakesAGroupThatOpensLaunchesAndCollapses() throws Exception {
        // Dragging Contacts onto the Messages item merges the two into one group item.
        View contacts = find(home.getDock(), "Contacts");
        press(contacts, centre(find(home.getDock(), "Messages")));
        View group = null;
        for (int i = 0; i < home.getDock().getChildCount(); i++) {
            if (((Item) home.getDock().getChildAt(i).getTag()).getType() == Item.Type.GROUP) {
                group = home.getDock().getChildAt(i);
            }
        }
        assertEquals(2, ((Item) group.getTag()).getGroupItems().size());
        // The store's dock holds four items, because the two apps became one group.
        assertEquals(4, HomeActivity.desktopItemStore.getItems(0, DockArea.Dock).size());

        group.performClick();
        GroupPopupView popup = home.getGroupPopup();
        assertTrue(popup.isShowing);
        // A tap on a member launches it and closes the popup.
        find(popup.grid, "Contacts").performClick();
        assertEquals("com.android.contacts", started().getComponent().getPackageName());
        assertFalse(popup.isShowing);

        // Back closes an open popup.
        group.performClick();
        home.onBackPressed();
        assertFalse(popup.isShowing);
    }

    /**
     * Package, icon-series and clock broadcasts reach the home screen, and an install-shortcut
     * request puts a shortcut on the current page.
     */
    @Test
    public void broadcastsReloadAppsRethemeIconsTickTheClockAndAddShortcuts() throws Exception {
        Host.installApp("com.example.notes", "Notes");
        // The package-added broadcast makes the drawer reload, to four apps.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")));
        waitFor(new Check() { public boolean ok() { return home.getAppDrawer().adapter.getAdapterItems().size() == 4; } });

        // a series that has its own contacts icon (the "_1" file)
        File icons = new File(AppPaths.getIconPath("red_7"));
        // The 7-pixel width of this icon is the marker the check below looks for on the Contacts
        // icon.
        icons.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(icons, "lwp_red_7_1.png"));
        Bitmap.createBitmap(7, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        PreferenceStore.getInstance().setIconSeries("red_7");
        home.sendBroadcast(new Intent("action_icon_change"));
        waitFor(new Check() { public boolean ok() {
            View contacts = find(home.getDock(), "Contacts");
            return contacts != null && ((AppItemView) contacts).getIcon().getIntrinsicWidth() == 7; } });

        // The clock gets a text that the tick has to replace with a two-digit hours and minutes
        // time.
        home.getSearchBar()._searchClock.setText("--");
        home.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        assertTrue(home.getSearchBar()._searchClock.getText().toString().matches("\\d\\d:\\d\\d"));

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/"));
        // The install-shortcut broadcast carries a name, a target intent and an 8x8 icon.
        home.sendBroadcast(new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                .putExtra(Intent.EXTRA_SHORTCUT_NAME, "Web").putExtra(Intent.EXTRA_SHORTCUT_INTENT, web)
                .putExtra(Intent.EXTRA_SHORTCUT_ICON, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle();
        View shortcut = find(home.getDesktop().getCurrentPage(), "Web");
        // The shortcut takes the first cell of the current page.
        assertEquals(new Point(0, 0), new Point(((Item) shortcut.getTag())._x, ((Item) shortcut.getTag())._y));
        shortcut.performClick();
        // A tap starts the stored intent with its data.
        assertEquals(web.getData(), started().getData());
    }

    /**
     * The handler's version check and rating prompt, the default-launcher prompt, the throttled
     * recommended-app config and the banner page with its taps.
     */
    @Test
    public void timedPopupsConfigAndBannerComeFromTheHandlerAndTheServer() throws Exception {
        // The popup after this message is recognised by its update button.
        home.getHandler().sendEmptyMessage(1);
        waitFor(new Check() { public boolean ok() { return popup(R.id.tv_update_now); } });
        // With the rating flag set, this message shows the star popup.
        PreferenceStore.getInstance().setShowMark(true);
        home.getHandler().sendEmptyMessage(16);
        idle();
        assertTrue(popup(R.id.star5));

        // a second home app: this one is not the default
        ComponentName other = new ComponentName("com.example.home", "com.example.home.Home");
        // A second activity answering HOME in the default category gives the device two home apps.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(other, homeFilter);
        home.dialogHelper.scheduleCheck();
        // The check is delayed, so the looper clock is moved on by 3100 ms before the prompt is
        // looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertTrue(popup(R.id.button_settting_layout));

        // the start fetched the config; a new request within a week is not sent
        waitFor(new Check() { public boolean ok() { return PreferenceStore.getInstance().getSingleApp().contains("Photo Frames"); } });
        PreferenceStore.getInstance().setSingleApp("kept");
        // The sleep gives a request time to be made before idling; the stored value must still be
        // "kept".
        home.requestConfig();
        Thread.sleep(300);
        idle();
        assertEquals("kept", PreferenceStore.getInstance().getSingleApp());

        // the banner page: the stand-in's banners, each tap opening what its type says
        final BannerWidget banner = HomeActivity.bannerOf(home);
        // The banners arrive later, so the test waits until the three from the server are loaded.
        waitFor(new Check() { public boolean ok() { return BannerWidget.getBanners(banner).size() == 3; } });
        home.getDesktop().setCurrentItem(1);
        idle();
        View image = banner.rootView.findViewById(R.id.iv_widget_banner);
        image.performClick();
        assertTrue(started().getDataString().endsWith("id=theme.valentine.red"));

        // a tap whose finger moves 2 px is a tap on the banner, not taken by the pager
        ViewGroup pager = BannerWidget.getViewPager(banner);
        // Down, a 2-pixel move and up, all at 60% across and 30% down the pager.
        float x = pager.getWidth() * 0.6f, y = pager.getHeight() * 0.3f;
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y + 2, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y + 2, 0));
        idle();
        assertTrue(started().getDataString().endsWith("id=theme.valentine.red"));
        // Each pager position holds a different banner type: the second opens a game page URL, the
        // third the theme list at index 3.
        BannerWidget.getViewPager(banner).setCurrentItem(1);
        image.performClick();
        Intent game = started();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(game.getStringExtra("url").endsWith("res/game/stars.html"));
        BannerWidget.getViewPager(banner).setCurrentItem(2);
        image.performClick();
        Intent themes = started();
        assertEquals(ThemeListActivity.class.getName(), themes.getComponent().getClassName());
        assertEquals(3, themes.getIntExtra("index", 0));
    }

    /** Whether the latest popup window shows and holds the view. */
    static boolean popup(int id) {
        // Only the most recent popup window is examined.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window != null && window.isShowing() && window.getContentView().findViewById(id) != null;
    }

    float[] centre(View view) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        // The view's centre in screen coordinates, the same frame the drag moves use.
        return new float[]{pos[0] + view.getWidth() / 2f, pos[1] + view.getHeight() / 2f};
    }

    static float[] cell(CellContainer page, int x, int y) {
        int[] pos = new int[2];
        page.getLocationOnScreen(pos);
        // Centre of cell (x, y) in screen coordinates. With 100-pixel cells and the page at
        // (0,200), cell (1,0) is at (150,250).
        return new float[]{pos[0] + (x + 0.5f) * page.getCellWidth(), pos[1] + (y + 0.5f) * page.getCellHeight()};
    }

    /** Long press on the view, then the finger goes to the point and lifts. */
    void press(View view, float[] to) {
        // Fails at once if the view does not take the long press.
        assertTrue(view.performLongClick());
        // A move and then an up at the same point complete the gesture.
        move(to[0], to[1]);
        up(to[0], to[1]);
        idle();
    }

    void move(float x, float y) {
        // Events go to the item-option view, not the page under the finger; both time fields are
        // 0, and only the action and position are set.
        home.getItemOption().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
    }

    void up(float x, float y) {
        home.getItemOption().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the row of the list dialog on top. */
    static void pick(String row) {
        ListView list = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by their adapter item's toString.
            if (row.equals(list.getAdapter().getItem(i).toString())) {
                // Calls the list's item listener with a null view, position i and id i.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Fails, naming the row, when no row matches.
        throw new AssertionError("no row " + row);
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null if
     * none is found.
     */
    static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    interface Check {
        boolean ok();
    }

    /**
     * Polls every 20 ms, idling 200 ms of main-looper time each round, and fails after ten seconds
     * of real time.
     */
    static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }
}
