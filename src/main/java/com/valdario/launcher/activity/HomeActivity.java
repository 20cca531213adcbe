/*
 * Runs the launcher home screen as a two-page ViewPager. Page 0 is a left panel, and page 1 is the
 * inflated home layout that holds the desktop, dock, search bar, app drawer and popups. onCreate
 * fills the page list, sets the adapter, moves to page 1 and then calls setupHomeViews, which
 * starts the widget host, registers drop targets and receivers, loads items, applies colours and
 * wires the navigation listeners. Back presses, normal resumes and app launches all go through
 * handleBack, which unwinds the open UI one layer at a time unless skipNextResume asks it to skip
 * once. Static fields share the live instance, the widget host and the delays with helper classes,
 * which read and change instance state through the static accessor pairs.
 */
package com.valdario.launcher.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.App;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.model.Song;
import com.valdario.launcher.receivers.AppUpdateReceiver;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.AppDrawerController;
import com.valdario.launcher.widget.AppItemView;
import com.valdario.launcher.widget.CanStopScrollViewPager;
import com.valdario.launcher.widget.CellContainer;
import com.valdario.launcher.widget.Desktop;
import com.valdario.launcher.widget.DesktopOptionView;
import com.valdario.launcher.widget.Dock;
import com.valdario.launcher.widget.GroupPopupView;
import com.valdario.launcher.widget.ItemOptionView;
import com.valdario.launcher.widget.PagerIndicator;
import com.valdario.launcher.widget.PopEmoji;
import com.valdario.launcher.widget.SearchBar;
import com.umeng.analytics.MobclickAgent;

import app.boost.anim.AdResultPopup;
import app.boost.anim.BoostCleanPopup;
import app.boost.anim.BoostResultPopup;
import app.callbacks.BannerWidget;
import app.callbacks.ConfigResponseHandler;
import app.callbacks.HomeAppUpdateListener;
import app.callbacks.HomeAppsLoadListener;
import app.callbacks.HomeDeskPageListener;
import app.callbacks.HomeDismissListener;
import app.callbacks.HomeHandler;
import app.callbacks.HomeIconChangeReceiver;
import app.callbacks.LockIconUpdater;
import app.callbacks.HomeMenuDismissListener;
import app.callbacks.HomePageChangeListener;
import app.callbacks.HomePopupDismissListener;
import app.callbacks.EmojiPopupStateListener;
import app.callbacks.LeftPanelController;
import app.callbacks.PageRemoveHandler;
import app.callbacks.PullDownOpener;
import app.callbacks.TimeTickReceiver;
import app.callbacks.VersionCheckCallback;
import app.dragdrop.ActionPickerCallback;
import app.dragdrop.DrawerStateCallback;
import app.dragdrop.DropTargetRegistrar;
import app.dragdrop.SearchBarBinder;
import app.iconlist.request.AppSearchRequest;
import app.iconlist.request.ParamRequest;
import app.iconlist.request.VersionCheckRequest;
import app.launcher.dialog.LauncherDialogHelper;
import app.launcher.items.ConfirmDialogs;
import app.launcher.items.WidgetHost;
import app.setup.AppEnvironment;
import app.util.AppManager;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.DockArea;
import app.util.RecentAppStore;
import app.util.DesktopItemStore;
import app.util.Logger;
import app.util.RandomAppPicker;
import app.util.ShortcutActions;
import app.util.TimeUtil;
import sdk.tracking.InstallTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends BaseActivity implements Desktop.OnDesktopEditListener, DesktopOptionView.DesktopOptionViewListener {

    /**
     * Pager pages in adapter order: index 0 is the left page and index 1 is rootView. Both are
     * added once in onCreate before the adapter is set, and HomePagerAdapter serves views straight
     * from this list.
     */
    public List<View> pages = new ArrayList<>();



    /**
     * Static access point for the live instance held in current; onCreate sets it through this
     * holder.
     */
    public static final CurrentHolder currentHolder = new CurrentHolder();
    public static final MinibarRefresher refreshCallback = new MinibarRefresher();


    /**
     * The inflated home layout, shown as pager page 1. Most getters below look views up inside it,
     * so they only work after onCreate has inflated it.
     */
    public ItemOptionView rootView;

    public int tabIndex = 0;

    /**
     * Delay before message 1 is posted in setupHomeViews. pageDelay is the delay for message 19
     * posted in onCreate. Both count in days by default. onCreate replaces them with minute values
     * when logging is on: 3 days becomes 5 minutes, and 1 day becomes 2 minutes. Because they are
     * static, the change lasts for the whole process.
     */
    public static long initialDelay = TimeUtil.dayMillis * 3;
    public static long pageDelay = TimeUtil.dayMillis;
    /**
     * Static setter that returns the value it stored, so a caller can assign and use it in one
     * expression. The other static setter pairs below follow the same pattern.
     */
    public static int setHomeIndex(HomeActivity homeActivity, int homeIndex) {
        homeActivity.homeIndex = homeIndex;
        return homeIndex;
    }


    /**
     * Starts at 1, the index of the home page in pages.
     */
    public int homeIndex = 1;
    /**
     * Shared widget objects created in setupHomeViews. addWidgetToDesktop, configureWidget and
     * onActivityResult use them through these static fields. onStart and onResume restart
     * listening, and onDestroy stops it.
     */
    public static AppWidgetManager appWidgetManager;
    public static WidgetHost widgetHost;
    public RecentAppStore recentAppStore;

    /**
     * Set by handleItemAction and pickWidget just before they leave this screen. The next
     * handleBack, which normally comes from onResume on return, clears the flag and returns
     * without collapsing anything. openDrawerAt also clears it.
     */
    public static boolean skipNextResume;



    public AppUpdateReceiver packageReceiver;

    public CanStopScrollViewPager homePager;
    public LeftPanelController leftPanel;
    public AnimationDrawable enterAnim;
    public LauncherDialogHelper dialogHelper;
    public BannerWidget banner;

    /**
     * Minimum gap between two config requests in requestConfig. shortDelay is a day, or 3 minutes
     * when logging is on, and is only read through getShortDelay here.
     */
    public static long refreshInterval = TimeUtil.dayMillis * 7;
    public static long shortDelay = TimeUtil.dayMillis;

    public int pendingIndex = 0;
    public int currentPageIndex = 1;
    public boolean enabled = true;
    public long lastRefreshTime = 0;

    /**
     * Window point the app drawer opens from. closeDrawer passes the same point back, so closing
     * animates toward where opening started.
     */
    public int anchorX;
    public int anchorY;

    public boolean bannerOpen = false;
    public int clickCount = 0;
    public boolean drawerOpen;
    /**
     * The live instance. onCreate (through currentHolder), onStart and onResume set it, and
     * onDestroy sets it to null, so readers can see null between destroy and the next create.
     */
    public static HomeActivity current;
    public static float floatX;
    public static float floatY;
    public ImageView notifyEnterView;
    /**
     * HomeHandler bound to this activity. Delayed messages 1 and 19 are posted in setup,
     * openBanner posts message 17, and closeBanner removes any pending 17.
     */
    public Handler handler = new HomeHandler(this);
    /**
     * Persistence store for desktop items, set in onCreate. addWidgetToDesktop saves through it
     * and removeDesktopItem deletes through it.
     */
    public static DesktopItemStore desktopItemStore;
    /**
     * Records the dimmed argument of the last showBoostClean call. When it is true, that popup did
     * not darken the system bar backgrounds.
     */
    public boolean dimmedPopup = false;
    public Handler getHandler() {
        return this.handler;
    }

    /**
     * Each getter runs findViewById on every call and caches nothing, so callers receive whatever
     * view currently has that id.
     */
    public final GroupPopupView getGroupPopup() {
        return this.rootView.findViewById(R.id.groupPopup);
    }


    public static List<Song> songs = new ArrayList<Song>();

    public final FrameLayout getRootView() {
        return this.rootView;
    }

    public final ViewPager getViewPager() {
        return this.homePager;
    }

    public final ItemOptionView getItemOption() {
        return this.rootView.findViewById(R.id.item_option);
    }

    public final View getLauncherView() {
        return this.findViewById(R.id.view_launcher);
    }

    public LeftPanelController getLeftPanel() {
        return leftPanel;
    }

    public final View getNavigationFrame() {
        return this.findViewById(R.id.navigation_frame);
    }


    public final SearchBar getSearchBar() {
        return this.rootView.findViewById(R.id.searchBar);
    }

    public final View getStatusFrame() {
        return this.findViewById(R.id.status_frame);
    }

    public final DesktopOptionView getDesktopOption() { return this.rootView.findViewById(R.id.desktop_option); }

    public final Dock getDock() {
        return ((Dock) this.rootView.findViewById(R.id.dock));
    }


    /**
     * Serves the views in pages directly. isViewFromObject can compare by identity because
     * instantiateItem returns the same view object it added. getCount reads pages.size(), so pages
     * must be filled before setAdapter.
     */
    private class HomePagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager. The view stays in pages and is added again
            // when instantiateItem is next called for that position.
            container.removeView((View) object);
        }

    }

    /**
     * Fades the pull-down entry view out over 100 ms and stops its frame animation. The null check
     * covers calls made before onCreate loaded the drawable.
     */
    public void stopEnterAnim() {
        DensityUtils.hideView(100L, notifyEnterView);

        if (enterAnim != null) {
            enterAnim.stop();
        }
    }


    /**
     * Mirror of stopEnterAnim: fades the entry view in and restarts the frame animation.
     */
    public void startEnterAnim() {
        DensityUtils.showView(100L, notifyEnterView);

        if (enterAnim != null) {
            enterAnim.start();
        }
    }

    /**
     * Closes at most one layer per call, and only while the pager shows the home page. The search
     * bar, group popup and item option are always collapsed. After that, one branch runs: leave
     * edit mode, end the drawer search, close the drawer, or return to the saved home desktop
     * page. Example: on desktop page 3 with saved home page 0 and nothing open, the desktop moves
     * to page 0.
     */
    public final void handleBack() {
        if (skipNextResume) {
            skipNextResume = false;
        } else if (homePager.getCurrentItem() == 1) {
            getSearchBar().collapse();
            getGroupPopup().collapse();
            getItemOption().collapse();

            if (getDesktop().getInEditMode()) {
                // Edit mode is handled first: the current page's click runs here, and the drawer
                // and page position are left alone.
                getDesktop().getCurrentPage().performClick();
            } else if (getAppDrawer().getDrawer().getVisibility() == View.VISIBLE) {
                if (getAppDrawer().isSearching()) {
                    getAppDrawer().endSearch();
                } else {
                    closeDrawer();
                }
            } else if (getDesktop().getCurrentItem() != 0) {
                PreferenceStore prefs = AppEnvironment.getStorage();
                getDesktop().setCurrentItem(prefs.getDesktopCurrentPosition());
            }
        }
    }

    public final AppDrawerController getAppDrawer() {
        return this.rootView.findViewById(R.id.appDrawerController);
    }

    public final View getBackgroundFrame() {
        return this.rootView.findViewById(R.id.background_frame);
    }

    public final Desktop getDesktop() {
        return this.rootView.findViewById(R.id.desktop);
    }


    public final PagerIndicator getDesktopIndicator() {
        return this.rootView.findViewById(R.id.desktopIndicator);
    }

    /**
     * Order matters here. The widget manager and host must exist before the desktop loads and
     * before any widget result arrives. Receivers are registered before items load. applyTheme and
     * initNavigation look up views inside rootView, so this runs at the end of onCreate.
     */
    public final void setupHomeViews() {
        appWidgetManager = AppWidgetManager.getInstance(this);
        widgetHost = new WidgetHost(getApplicationContext(), R.id.app_widget_host);
        widgetHost.startListening();

        // Registers the left and right drag handles and the item option view as drop targets for
        // this activity.
        DropTargetRegistrar dragHelper = new DropTargetRegistrar();
        dragHelper.registerDropTargets(
                this,
                rootView.findViewById(R.id.leftDragHandle),
                rootView.findViewById(R.id.rightDragHandle),
                getItemOption());
        registerReceivers();
        loadDesktopItems();
        applyTheme();
        initNavigation();
        refreshMinibar();
        // Schedules handler message 1 once per setup, after initialDelay.
        handler.sendEmptyMessageDelayed(1, initialDelay);
    }

    /**
     * Clears the first-start and show-intro flags the first time only. It then adds app-manager
     * listeners on every call, shows a loading message, and either builds the desktop and dock or
     * starts a reload.
     */
    public void loadDesktopItems() {
        // 只有首次启动才会去判断以下值
        if (AppEnvironment.getStorage().isFirstStart()) {
            AppEnvironment.getStorage().setFirstStart(false);
            AppEnvironment.getStorage().setShowIntro(false);
        }
        AppEnvironment.getAppManager().addUpdateListener(new HomeAppUpdateListener(this));
        AppEnvironment.getAppManager().addRemovedListener(new HomeAppsLoadListener(this));

        showLoadingMessage(getString(R.string.loading_desktop));
        // When the loader is not ready, reload() is started and the method returns. The desktop,
        // the dock and dismissLoadingDialog are not run on this path.
        if (!AppEnvironment.getAppManager().loaded) {
            AppManager.getInstance(this).reload();
            return;
        } else {
            //加载桌面
            getDesktop().initDesktop();
            getDock().initDock();
        }
        dismissLoadingDialog();
    }

    public final void checkAppVersion() {
        // Sends the package name together with the fixed version code and name strings written
        // below; the reply goes to VersionCheckCallback. Callers outside reach this through
        // requestVersionCheck.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pkgName", getPackageName());
        params.put("versionCode", "685");
        params.put("versionName", "1.3.0");

        ParamRequest request = new VersionCheckRequest();
        request.setParams(params);
        request.sendRequest(new VersionCheckCallback(this));
    }
    /**
     * showChrome runs first, so the search bar, dock and indicator follow their preferences. The
     * status and navigation frames get the desktop inset colour, which openDrawerAt replaces with
     * the drawer colour and closeDrawer restores through AppUtils.
     */
    public final void applyTheme() {
        showChrome();

        PreferenceStore prefs = AppEnvironment.getStorage();
        if (prefs.isDesktopFullscreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        getDesktop().setBackgroundColor(prefs.getDesktopBackgroundColor());
        getDock().setBackgroundColor(prefs.getDockBackgroundColor());
        getStatusFrame().setBackgroundColor(prefs.getDesktopInsetColor());
        getNavigationFrame().setBackgroundColor(prefs.getDesktopInsetColor());
    }


    /**
     * Binds the search bar and initialises the drawer. It registers this activity as the desktop
     * edit listener, which leads to onDesktopEdit and onFinishDesktopEdit, and as the desktop
     * option listener. It also connects the page indicator with its stored style and attaches the
     * page-change and drawer-state callbacks.
     */
    public void initNavigation() {
        SearchBarBinder controller = new SearchBarBinder(this, getSearchBar());
        controller.bind();

        getAppDrawer().init();
        getDock().setHome(this);
        getDesktop().setDesktopEditListener(this);
        getDesktop().setPageIndicator(getDesktopIndicator());
        getDesktopIndicator().setMode(AppEnvironment.getStorage().getDesktopIndicatorStyle());

        final PreferenceStore prefs = AppEnvironment.getStorage();

        getDesktopOption().setDesktopOptionViewListener(this);

        // LockIconUpdater runs about 100 ms later on the UI thread, not during this call.
        getDesktopOption().postDelayed(new LockIconUpdater(this, prefs), 100);

        getDesktop().addOnPageChangeListener(new HomeDeskPageListener(this, prefs));

        DrawerStateCallback drawerStateController = new DrawerStateCallback(this,(PagerIndicator) findViewById(R.id.appDrawerIndicator));
        drawerStateController.bindController(getAppDrawer());
    }

    /**
     * Throttled by refreshInterval. With the last request stored at day 0, a call at day 5 returns
     * at once, while a call at day 8 stores the new time and sends. The time is stored before
     * sending, so a request that fails still waits the full interval.
     */
    public void requestConfig() {
        long lastTime = PreferenceStore.getInstance().getLoadSingleAppLastTime();
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastTime < refreshInterval) {
            return;
        }
        PreferenceStore.getInstance().setLoadSingleAppLastTime(currentTimeMillis);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("list",null);
        params.put("pkgName", AppObject.getInstance().getPackageName());

        ParamRequest request = new AppSearchRequest();
        request.setParams(params);
        request.sendRequest(new ConfigResponseHandler(HomeActivity.this));
    }



    /**
     * Static accessors from here on let handler, listener and callback classes read and change
     * instance fields. Each setter returns the value it stored.
     */
    public static int setCurrentPage(HomeActivity activity, int value) {
        activity.currentPageIndex = value;
        return value;
    }

    public static void requestVersionCheck(HomeActivity activity) {
        activity.checkAppVersion();
    }

    public static LeftPanelController leftPanelOf(HomeActivity activity) {
        return activity.leftPanel;
    }

    public static int clickCountOf(HomeActivity activity) {
        return activity.clickCount;
    }

    // 返回自增前的值
    public static int incrementClickCount(HomeActivity activity) {
        return activity.clickCount++;
    }

    public static boolean isEnabled(HomeActivity activity) {
        return activity.enabled;
    }

    public static int homeIndexOf(HomeActivity activity) {
        return activity.homeIndex;
    }

    public static int currentPageIndexOf(HomeActivity activity) {
        return activity.currentPageIndex;
    }

    // home pager page before the current one; desktop page last selected, and the current one
    public int previousPage = 1;
    public int lastPage = 0;
    public int deskPageIndex = 0;

    public static int getPreviousPage(HomeActivity activity) {
        return activity.previousPage;
    }

    public static int setPreviousPage(HomeActivity activity, int page) {
        activity.previousPage = page;
        return page;
    }

    public static int getLastPage(HomeActivity activity) {
        return activity.lastPage;
    }

    public static int setLastPage(HomeActivity activity, int page) {
        activity.lastPage = page;
        return page;
    }

    public static int setDeskPageIndex(HomeActivity activity, int page) {
        activity.deskPageIndex = page;
        return page;
    }

    /**
     * Closes the popups that a drag leaving the desktop must not leave open.
     */
    public final void dismissPopups() {
        getGroupPopup().collapse();
    }

    public static RecentAppStore recentAppStoreOf(HomeActivity activity) {
        return activity.recentAppStore;
    }

    public static int tabIndexOf(HomeActivity activity) {
        return activity.tabIndex;
    }

    public static ImageView notifyEnterViewOf(HomeActivity activity) {
        return activity.notifyEnterView;
    }

    public static List pagesOf(HomeActivity activity) {
        return activity.pages;
    }

    public static Handler handlerOf(HomeActivity activity) {
        return activity.handler;
    }

    public static long lastRefreshTimeOf(HomeActivity activity) {
        return activity.lastRefreshTime;
    }

    public static boolean isBannerOpen(HomeActivity activity) {
        return activity.bannerOpen;
    }

    /**
     * These getters read the static delays, so they return the minute values once a
     * logging-enabled onCreate has run.
     */
    public static long getPageDelay() {
        return pageDelay;
    }

    public static long getInitialDelay() {
        return initialDelay;
    }

    public static long getShortDelay() {
        return shortDelay;
    }

    public static int setClickCount(HomeActivity activity, int value) {
        activity.clickCount = value;
        return value;
    }

    /**
     * Static entry points that forward to the instance popup methods below.
     */
    public static void openAdResult(HomeActivity activity, long size) {
        activity.showAdResult(size);
    }

    public static int setPendingIndex(HomeActivity activity, int pendingIndex) {
        activity.pendingIndex = pendingIndex;
        return pendingIndex;
    }

    public static int setTabIndex(HomeActivity activity, int tabIndex) {
        activity.tabIndex = tabIndex;
        return tabIndex;
    }

    public static BannerWidget bannerOf(HomeActivity activity) {
        return activity.banner;
    }

    public static void openEmojiPopup(HomeActivity activity) {
        activity.showEmojiPopup();
    }

    public static boolean isDimmedPopup(HomeActivity activity) {
        return activity.dimmedPopup;
    }

    public static void openBoostResult(HomeActivity activity, long size) {
        activity.showBoostResult(size);
    }

    public static long setLastRefreshTime(HomeActivity activity, long time) {
        activity.lastRefreshTime = time;
        return time;
    }

    public static boolean setEnabled(HomeActivity activity, boolean enabled) {
        activity.enabled = enabled;
        return enabled;
    }

    /**
     * Clears the flag, tears down the banner and removes any pending message 17, so the delayed
     * post from openBanner cannot fire after closing.
     */
    public void closeBanner() {
        Logger.info("banner is close !!!!");
        bannerOpen = false;
        banner.onDestroy();
        handler.removeMessages(17);
    }

    /**
     * The flag is set even when no banner exists. Refreshing and scheduling message 17 after
     * bannerDelay (1000 ms) happen only once setBanner has supplied one.
     */
    public void openBanner() {
        Logger.info("banner is open !!!!");
        bannerOpen = true;
        if (banner != null) {
            banner.refreshBanners();
            handler.sendEmptyMessageDelayed(17, bannerDelay);
        }
    }

    public static long bannerDelay = 1000;

    /**
     * After unwinding one layer with handleBack, this moves the home pager to page 0, the left
     * page.
     */
    public final void closeBannerAndShowHome() {
        handleBack();
        setCurrentPage(0);
    }


    public void enableResume() {
        enabled = true;
    }

    /**
     * Moves the outer home pager (0 = left page, 1 = home), not the desktop's own pages.
     */
    public void setCurrentPage(int position) {
        homePager.setCurrentItem(position);
    }



    /**
     * The null view sends openDrawerAt down its first branch, so the drawer opens from window
     * point (0, 0).
     */
    public final void openDrawerCenter() {
        openDrawerAt(null, 0, 0);
    }

    /**
     * The widget id is allocated before the picker opens. A cancel therefore has an id to release
     * in onActivityResult, and a success reaches configureWidget through request code 9848.
     * skipNextResume keeps the return from the picker from collapsing the UI.
     */
    public final void pickWidget() {
        skipNextResume = true;
        int appWidgetId = widgetHost.allocateAppWidgetId();
        Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        startActivityForResult(pickIntent, 9848);
    }

    /**
     * Shows the emoji popup anchored on the launcher view, with EmojiPopupStateListener receiving
     * its state changes.
     */
    public final void showEmojiPopup() {
        PopEmoji popEmoji = new PopEmoji(this);
        popEmoji.setPopListener(new EmojiPopupStateListener(this));
        popEmoji.showPopWindow(getLauncherView());
    }



    /**
     * Animates the desktop over 200 ms. The indicator and dock then follow their own preference
     * checks, so they may stay hidden.
     */
    public final void showDesktop() {
        DensityUtils.showView(200, getDesktop());
        setIndicatorVisible(true);
        setDockVisible(true);
    }

    public final void hideDesktop() {
        DensityUtils.collapseView(200, getDesktop());
        setIndicatorVisible(false);
        setDockVisible(false);
    }

    public final void hideBackground() {
        DensityUtils.collapseView(200, getBackgroundFrame());
    }

    public final void showBackground() {
        DensityUtils.showView(200, getBackgroundFrame());
    }



    public final void showChrome() {
        setSearchVisible(true);
        setDockVisible(true);
        setIndicatorVisible(true);
    }
    /**
     * Three cases. Dock enabled and visible shows it. Dock enabled and not visible collapses it.
     * Dock disabled in settings hides it even when visible is true.
     */
    public final void setDockVisible(boolean visible) {
        PreferenceStore prefs = AppEnvironment.getStorage();

        if (prefs.isDockEnable() && visible) {
            DensityUtils.showView(100L, getDock());
        } else if (prefs.isDockEnable()) {
            DensityUtils.collapseView(100L, getDock());
        } else {
            DensityUtils.hideView(100L, getDock());
        }
    }
    /**
     * Only two outcomes: shown when the preference allows and visible is true, otherwise hidden.
     */
    public final void setIndicatorVisible(boolean visible) {
        if (AppEnvironment.getStorage().isDesktopShowPositionIndicator() && visible) {
            DensityUtils.showView(100L, getDesktopIndicator());
        } else {
            DensityUtils.hideView(100L, getDesktopIndicator());
        }
    }



    /**
     * Same three-case rule as setDockVisible, driven by the search bar preference.
     */
    public final void setSearchVisible(boolean visible) {
        PreferenceStore prefs = AppEnvironment.getStorage();

        if (prefs.isSearchBarEnable() && visible) {
            DensityUtils.showView(100L, getSearchBar());
        } else if (prefs.isSearchBarEnable()) {
            DensityUtils.collapseView(100L, getSearchBar());
        } else {
            DensityUtils.hideView(100L, getSearchBar());
        }
    }
    /**
     * Runs only while the clock has text. Any exception from updateClock is shown as the
     * bad_format string in the clock instead of being thrown.
     */
    public final void refreshClock() {
        if (getSearchBar()._searchClock.getText() != null) {
            try {
                getSearchBar().updateClock();
            } catch (Exception e) {
                getSearchBar()._searchClock.setText(R.string.bad_format);
            }
        }
    }

    /**
     * Sets the skip flag before handing the item off, so the resume after a launched activity
     * keeps the drawer and popups. openDrawerAt clears it for actions that start no activity.
     */
    public final void handleItemAction(Item item) {
        skipNextResume = true;
        AppEnvironment.getActionHandler().handleAction(this, item);
    }

    public final void openCategory() {
        startActivityWithAnim(ResListActivity.class);
    }

    /**
     * One icon a saved minibar action, in the saved order; a tap runs the action. Gone while the
     * minibar is switched off.
     */
    public final void refreshMinibar() {
        LinearLayout minibar = rootView.findViewById(R.id.minibar);
        // Old icons are removed first, so repeated calls, for example from MinibarRefresher, do
        // not duplicate the row.
        minibar.removeAllViews();
        minibar.setVisibility(AppEnvironment.getStorage().isMinibarEnable() ? View.VISIBLE : View.GONE);
        for (final ShortcutActions.ActionItem action : AppEnvironment.getStorage().getMinibarItems()) {
            ImageView icon = new ImageView(this);
            icon.setImageResource(action.iconRes);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShortcutActions.perform(action, HomeActivity.this);
                }
            });
            // Zero width with weight 1 splits the row evenly: four actions get a quarter of the
            // width each.
            minibar.addView(icon, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Passes the url under the key "url" to GameActivity, using the same slide-in transition as
     * startActivityWithAnim.
     */
    public void openGame(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        startActivityWithAnimAndExtras(GameActivity.class, bundle);
    }

    public static final IntentFilter packageFilter = new IntentFilter();
    public static final IntentFilter shortcutFilter = new IntentFilter();
    public static final IntentFilter timeFilter = new IntentFilter();
    public static final IntentFilter iconChangeFilter = new IntentFilter();
    public static final IntentFilter unusedFilter = new IntentFilter();

    static {
        timeFilter.addAction("android.intent.action.TIME_TICK");
        timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        timeFilter.addAction("android.intent.action.TIME_SET");
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        packageFilter.addAction("android.intent.action.PACKAGE_CHANGED");
        packageFilter.addDataScheme("package");
        shortcutFilter.addAction("com.android.launcher.action.INSTALL_SHORTCUT");
        iconChangeFilter.addAction("action_icon_change");
    }

    public BroadcastReceiver timeTickReceiver;
    public BroadcastReceiver iconChangeReceiver;

    /**
     * The receivers are created once and kept in fields, so onDestroy can unregister the same
     * objects. Only the package, time and icon-change filters are registered here.
     */
    public final void registerReceivers() {
        if (null == packageReceiver) {
            packageReceiver = new AppUpdateReceiver();
        }
        if (null == iconChangeReceiver) {
            iconChangeReceiver = new HomeIconChangeReceiver(this);
        }
        if (null == timeTickReceiver) {
            timeTickReceiver = new TimeTickReceiver(this);
        }
        registerReceiver(packageReceiver, packageFilter);
        registerReceiver(timeTickReceiver, timeFilter);
        registerReceiver(iconChangeReceiver, iconChangeFilter);
    }

    public RecentAppStore getRecentAppStore() {
        return this.recentAppStore;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean success = Activity.RESULT_OK == resultCode;
        Logger.debug("requestcode = " + requestCode + "  result code = " + resultCode);
        if (success) {
            switch (requestCode) {
                case 9848: // 选择小部件
                    configureWidget(data);
                    break;
                case 25717: // 小部件配置完成
                    addWidgetToDesktop(data);
                    break;
                case 9856:
                    int pos = data.getIntExtra("position", 0);
                    leftPanel.getMusicPlayerFragment().play(pos);

                    break;
                case 9857:
                    long size = data.getLongExtra("cleansize", 0);
                    leftPanel.getCleanFragment().showBoostResult(size);

                    break;
                case 9858:
                    long boostSize = data.getLongExtra("cleansize", 0);
                    leftPanel.getCleanFragment().showJunkCleaned(boostSize);
                    break;

            }
        } else if (Activity.RESULT_CANCELED == resultCode && null != data) {
            // A cancelled pick or configure step still carries the allocated id, which is deleted
            // here so the host does not keep it. -1 means the extra was absent.
            int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (appWidgetId != -1) {
                widgetHost.deleteAppWidgetId(appWidgetId);
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //查看fcm
        String fcmToken = PreferenceStore.getInstance().getFcmToken();
        if (TextUtils.isEmpty(fcmToken)) {
            //进入splash页
            startActivity(new Intent(this, SplashActivity.class));
            PreferenceStore.getInstance().setShowIntro(true);
            finish();
        }

        RandomAppPicker.getInstance().reload();
        requestConfig();

        // Debug timings: 5 minutes, 3 minutes and 2 minutes instead of 3 days, 1 day and 1 day.
        if (Logger.logEnabled) {
            initialDelay = 5L * TimeUtil.minuteMillis;
            shortDelay = TimeUtil.minuteMillis * 3L;
            pageDelay = TimeUtil.minuteMillis * 2L;
        }

        dialogHelper = new LauncherDialogHelper(this);

        dialogHelper.onPause();
        dialogHelper.onStop();

        initInstallTracking(this.getPackageName());
        AppObject.setHomeActivity(this);
        currentHolder.set(this);
        setContentView(R.layout.view_launcher);
        AppEnvironment.getAppManager().setContext(this);
        recentAppStore = RecentAppStore.getInstance();
        // Posts message 19 once per create, after pageDelay.
        handler.sendEmptyMessageDelayed(19, pageDelay);

        homePager = this.findViewById(R.id.home_vp);
        homePager.setCanScroll(true);// swiping between the left page and the desktop is on
        // Inflated with attachToRoot false, because HomePagerAdapter adds it to the pager itself.
        rootView = (ItemOptionView) LayoutInflater.from(this).inflate(R.layout.view_home, homePager, false);
        notifyEnterView = findViewById(R.id.iv_notify_enter);
        enterAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.iv_enter_anim);
        notifyEnterView.setBackgroundDrawable(enterAnim);
        enterAnim.start();
        notifyEnterView.setOnClickListener(new PullDownOpener(this));

        // default left page
        View leftPage = LayoutInflater.from(this).inflate(R.layout.page_left, homePager, false);
        leftPanel = new LeftPanelController(leftPage, this);

        // This order fixes the indices: the left page is 0 and rootView is 1. setCurrentItem(1),
        // handleBack and onResume all depend on home being index 1.
        pages.add(leftPage);
        pages.add(rootView);
        homePager.addOnPageChangeListener(new HomePageChangeListener(HomeActivity.this));

        HomePagerAdapter adapter = new HomePagerAdapter();
        homePager.setAdapter(adapter);
        homePager.setCurrentItem(1);
        desktopItemStore = AppEnvironment.getDesktopStore();
        // From Lollipop on, content is laid out behind the status and navigation bars, which is
        // why separate status and navigation frame views receive colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setupHomeViews();
    }

    @Override
    public void onDesktopEdit() {
        if (notifyEnterView.getVisibility() == View.VISIBLE) {
            stopEnterAnim();
        }

        DensityUtils.showView(100L, getDesktopOption());
        setIndicatorVisible(false);
        setDockVisible(false);
        setSearchVisible(false);
    }

    @Override
    public void onDestroy() {
        widgetHost.stopListening();
        current = null;
        unregisterReceiver(packageReceiver);
        unregisterReceiver(timeTickReceiver);
        unregisterReceiver(iconChangeReceiver);
        if (dialogHelper != null) {
            dialogHelper.onDestroy();
        }
        super.onDestroy();
    }



    @Override
    public void onFinishDesktopEdit() {
        DensityUtils.collapseView(100L, getDesktopOption());
        if (getDesktop().getCurrentItem() == 0) {
            startEnterAnim();
        }

        setIndicatorVisible(true);
        setDockVisible(true);
        setSearchVisible(true);
    }

    @Override
    public void onLaunchSettings() {
        AppEnvironment.getActionHandler().openSettings(this);
    }


    @Override
    public void onOpenTheme() {
        startActivityWithAnim(ThemeListActivity.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (dialogHelper != null) {
            dialogHelper.onStart();
        }
    }

    @Override
    public void onPickDesktopAction() {
        new ActionPickerCallback(this).showActionPicker();
    }

    @Override
    public void onPickWidget() {
        pickWidget();
    }

    @Override
    public void onRemovePage() {
        if (getDesktop().isCurrentPageEmpty()) {
            getDesktop().removeCurrentPage();
        } else {
            ConfirmDialogs.showConfirm(
                    this,
                    getString(R.string.remove),
                    "This page is not empty. Those items will also be removed.",
                    new PageRemoveHandler(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        widgetHost.startListening();
        current = this;
        MobclickAgent.onResume(this);

        PreferenceStore prefs = AppEnvironment.getStorage();
        if (prefs.isQueueRestart()) {
            prefs.setQueueRestart(false);
            this.recreate();
        } else {
            int desktopOrientation = prefs.getDesktopOrientation();
            // Any stored value other than 1 or 2 locks portrait.
            if (desktopOrientation == 2) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (desktopOrientation == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (homePager.getCurrentItem() != 1) {
                stopEnterAnim();
            }

            handleBack();
            if (dialogHelper != null) {
                dialogHelper.scheduleCheck();
            }
        }
    }

    @Override
    public void onSetPageAsHome() {
        AppEnvironment.getStorage().setDesktopCurrentPosition(getDesktop().getCurrentItem());

    }


    @Override
    public void onStart() {
        super.onStart();
        widgetHost.startListening();
        current = this;

        if (dialogHelper != null) {
            dialogHelper.onRestart();
        }

    }

    /**
     * Spans use ceiling division of the provider's minimum size by the current page's cell size.
     * With a cell width of 100, minWidth 250 gives 249/100+1 = 3 columns, and minWidth 200 gives
     * 199/100+1 = 2. The item is saved and placed only when the current page has that much free
     * space. Any exception, such as missing extras or a zero cell size, is logged and shown as an
     * error toast.
     */
    public final void addWidgetToDesktop(Intent data) {
        try {
            int appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            AppWidgetProviderInfo appWidget = appWidgetManager.getAppWidgetInfo(appWidgetId);
            Item widgetItem = Item.newWidgetItem(appWidgetId);
            Desktop desktop = getDesktop();
            List<CellContainer> desktopPages = desktop.getPages();
            widgetItem._spanX = (appWidget.minWidth - 1) / desktopPages.get(desktop.getCurrentItem()).getCellWidth() + 1;
            widgetItem._spanY = (appWidget.minHeight - 1) / desktopPages.get(desktop.getCurrentItem()).getCellHeight() + 1;
            Point freeSpace = desktop.getCurrentPage().findFreeSpace(widgetItem._spanX, widgetItem._spanY);

            if (freeSpace != null) {
                widgetItem._x = freeSpace.x;
                widgetItem._y = freeSpace.y;
                desktopItemStore.saveItem(widgetItem, desktop.getCurrentItem(), DockArea.Desktop);
                desktop.addItemToPage(widgetItem, desktop.getCurrentItem());
            } else {
                DensityUtils.showToast(this, R.string.toast_not_enough_space);
            }
        } catch (Exception ex) {
            Logger.logException(ex);
            DensityUtils.showToast(this, R.string.toast_create_widget_error);
        }
    }

    /**
     * A provider that declares a configure activity is sent there with code 25717 and added after
     * it returns. Otherwise the widget is added at once. If starting fails, the allocated id is
     * deleted so it is not left behind.
     */
    public final void configureWidget(Intent data) {
        int appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetProviderInfo appWidget = appWidgetManager.getAppWidgetInfo(appWidgetId);
        try {
            if (appWidget.configure != null) {
                Intent configIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                configIntent.setComponent(appWidget.configure);
                configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                startActivityForResult(configIntent, 25717);
            } else {
                addWidgetToDesktop(data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            widgetHost.deleteAppWidgetId(appWidgetId);
            DensityUtils.showToast(this, R.string.toast_create_widget_error);
        }
    }

    /**
     * Does nothing when no tracker instance exists; otherwise passes the given channel, which
     * onCreate supplies as the package name.
     */
    public final void initInstallTracking(String channel) {
        if (InstallTracker.getInstance() == null) {
            return;
        }
        InstallTracker.getInstance().track(channel);
    }



    /**
     * Darkens both system bar backgrounds to the half-black colour before showing the popup. The
     * dismiss handling is left to HomePopupDismissListener.
     */
    public final void showBoostResult(long cleanSize) {
        BoostResultPopup popup = new BoostResultPopup(this, cleanSize);
        AppUtils.setSecondaryBackgroundColor(this, getResources().getColor(R.color.black_50));
        AppUtils.setPrimaryBackgroundColor(this, getResources().getColor(R.color.black_50));

        popup.showAt(getLauncherView());
        popup.getPopupWindow().setOnDismissListener(new HomePopupDismissListener(this));
    }


    public final void openDrawerAt(View view, int clickX, int clickY) {
        // && binds tighter than ||, so the given click point is used when both coordinates are
        // positive, or whenever view is null, even with zero coordinates.
        if (clickX > 0 && clickY > 0 || view == null) {
            anchorX = clickX;
            anchorY = clickY;
        } else {
            // Otherwise the anchor is the view's centre in window coordinates, lifted by half a 14
            // dp label when an app icon shows its label, then shifted by the drawer's top padding.
            // Example: a 80x120 view at (100, 400) with a 42 px label and 24 px padding gives
            // (140, 460-21-24) = (140, 415).
            int[] location = new int[2];
            view.getLocationInWindow(location);
            anchorX = location[0];
            anchorY = location[1];
            anchorX = (int) (anchorX + view.getWidth() / 2.0f);
            anchorY = (int) (anchorY + view.getHeight() / 2.0f);
            if (view instanceof AppItemView) {
                AppItemView appItemView = (AppItemView) view;
                if (appItemView != null) {
                    if (appItemView.getShowLabel()) {
                        //图标文字的高度
                        anchorY = (int) (anchorY - DensityUtils.dp2px(14.0f) / 2.0f);
                    }
                }
            }
            anchorY -= getAppDrawer().getPaddingTop();
        }
        // An action item that opens the drawer starts no activity, so no resume follows to take
        // the skip that handleItemAction set; the next back press must close the drawer.
        skipNextResume = false;
        getAppDrawer().open(anchorX, anchorY);
        getNavigationFrame().setBackgroundColor(AppEnvironment.getStorage().getDrawerBackgroundColor());//底部黑条
        getStatusFrame().setBackgroundColor(AppEnvironment.getStorage().getDrawerBackgroundColor());//顶部黑条

        Logger.info("current page = " + getDesktop().getCurrentItem());
        // The entry animation is only shown on desktop page 0, so only that page needs it stopped.
        if (getDesktop().getCurrentItem() == 0) {
            stopEnterAnim();
        }
        // Swiping between the left page and the desktop is off while the drawer is open.
        // closeDrawer turns it on again.
        homePager.setCanScroll(false);
        drawerOpen = true;
    }
    /**
     * Undoes openDrawerAt. It restarts the entry animation on page 0, reopens the banner when the
     * current desktop page is the custom view page, re-enables pager swiping, closes toward the
     * stored anchor, and resets both bar colours to the inset colour.
     */
    public final void closeDrawer() {
        if (getDesktop().getCurrentItem() == 0) {
            startEnterAnim();
        }

        if (getDesktop().isCustomViewPage()) {
            openBanner();
        }
        homePager.setCanScroll(true);
        drawerOpen = false;
        getAppDrawer().close(anchorX, anchorY);
        AppUtils.setSecondaryBackgroundColor(this, AppEnvironment.getStorage().getDesktopInsetColor());
        AppUtils.setPrimaryBackgroundColor(this, AppEnvironment.getStorage().getDesktopInsetColor());

    }

    /**
     * dimmed=true leaves the bar colours alone. needHandler=false attaches no dismiss listener, so
     * nothing here reacts when the popup closes.
     */
    public void showBoostClean(boolean needHandler, boolean dimmed) {
        dimmedPopup = dimmed;
        BoostCleanPopup popup = new BoostCleanPopup(this);
        if (!dimmed) {
            AppUtils.setSecondaryBackgroundColor(this, getResources().getColor(R.color.black_50));
            AppUtils.setPrimaryBackgroundColor(this, getResources().getColor(R.color.black_50));
        }

        popup.showPopup(getLauncherView());
        if (needHandler) {
            popup.getPopupWindow().setOnDismissListener(new HomeDismissListener(this));
        }
    }

    @Override
    public void startActivityWithAnim(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    @Override
    public void startActivityWithAnimAndExtras(Class cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in, org.cocos2dx.lib.R.anim.activity_out_none);
    }

    /**
     * Acts only on APP items. It opens the system app-details screen for the item's package, and a
     * missing intent, component or settings screen ends in the uninstalled toast.
     */
    public final void openAppSettings(Item item) {
        if (item._type == Item.Type.APP) {
            try {
                ComponentName component = item._intent.getComponent();
                String packageName = component.getPackageName();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName));
                startActivity(intent);
            } catch (Exception ex) {
                DensityUtils.showToast(this, R.string.toast_app_uninstalled);
            }
        }
    }

    public void setBanner(BannerWidget banner) {
        this.banner = banner;
    }


    /**
     * The item's stored location decides between desktop and dock. Desktop items are looked up on
     * the current page only, by grid position, and the stored record is deleted afterwards either
     * way.
     */
    public final void removeDesktopItem(Item desktopItem) {
        Desktop desktop = getDesktop();

        if (DockArea.Desktop.equals(desktopItem._location)) {
            CellContainer page = desktop.getCurrentPage();
            View itemView = page.coordinateToChildView(new Point(desktopItem._x, desktopItem._y));
            desktop.removeItem(itemView, true);
        } else {
            Dock dock = getDock();
            View itemView = dock.coordinateToChildView(new Point(desktopItem._x, desktopItem._y));
            dock.removeItem(itemView, true);
        }

        desktopItemStore.deleteItem(desktopItem, true);
    }

    /**
     * Returns null for a null view. From Android M on, a clip reveal starts from the drawn icon:
     * for app icons the left, top and icon size are used as the width, while the height stays the
     * view's measured height. Below Lollipop the whole view scales up. API 21 and 22 get no
     * options and return null.
     */
    public final Bundle buildLaunchOptions(View clickedView) {
        if (null == clickedView) {
            return null;
        }

        ActivityOptions options = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int iconTop = 0, iconLeft = 0, iconSize = clickedView.getMeasuredWidth(), iconBottom = clickedView.getMeasuredHeight();
            if (clickedView instanceof AppItemView) {
                AppItemView appItemView = (AppItemView) clickedView;
                iconSize = (int) appItemView.getIconSize();
                iconLeft = (int) appItemView.getDrawIconLeft();
                iconTop = (int) appItemView.getDrawIconTop();
            }
            options = ActivityOptions.makeClipRevealAnimation(clickedView, iconLeft, iconTop, iconSize, iconBottom);

        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            options = ActivityOptions.makeScaleUpAnimation(clickedView, 0, 0, clickedView.getMeasuredWidth(), clickedView.getMeasuredHeight());
        }

        return options != null ? options.toBundle() : null;
    }

    public final void launchAppFromView(Context globalContext, App appItem, View view) {
        // Tapping an entry whose package equals the package hard-coded here, which is this
        // launcher's own resource package, launches nothing.
        if (appItem != null && "com.valdario.launcher.red.love.rose.theme.valentine.wallpaper".equals(appItem._packageName)) {
            return;
        }
        try {
            Intent launchIntent = DensityUtils.buildLaunchIntent(appItem);
            // On success, handleBack unwinds one layer, such as an open drawer. A failure to build
            // or start the intent shows the uninstalled toast instead.
            globalContext.startActivity(launchIntent, buildLaunchOptions(view));
            handleBack();
        } catch (Exception ex) {
            ex.printStackTrace();
            DensityUtils.showToast(globalContext, R.string.toast_app_uninstalled);
        }
    }

    /**
     * Same darkening and anchoring as showBoostResult. HomeMenuDismissListener handles the
     * dismissal.
     */
    public final void showAdResult(long adCleanSize) {
        AdResultPopup popup = new AdResultPopup(this, adCleanSize);
        AppUtils.setSecondaryBackgroundColor(this, getResources().getColor(R.color.black_50));
        AppUtils.setPrimaryBackgroundColor(this, getResources().getColor(R.color.black_50));

        popup.showAt(getLauncherView());
        popup.getPopupWindow().setOnDismissListener(new HomeMenuDismissListener(this));
    }

    /**
     * Rebuilds the current home's minibar after the minibar editor saved its choices.
     */
    public static final class MinibarRefresher {

        /**
         * Reads current without a check, so this must only run while an instance is live, between
         * onCreate and onDestroy.
         */
        public final void refresh() {
            HomeActivity.current.refreshMinibar();
        }
    }

    /**
     * 保存当前的 HomeActivity 实例
     */
    public static final class CurrentHolder {

        /**
         * Returns the same static field that onStart and onResume set and onDestroy clears, so the
         * result can be null.
         */
        public final HomeActivity get() {
            return HomeActivity.current;
        }

        public final void set(HomeActivity activity) {
            HomeActivity.current = activity;
        }
    }
}
