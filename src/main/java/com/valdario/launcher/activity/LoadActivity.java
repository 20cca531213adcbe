/*
 * Loading screen that prepares the launcher's first run: it picks a wallpaper and icon pack, shows
 * progress text over an animated image, and seeds the desktop store. onCreate either takes the
 * wallpaper and icon locations from the extras and starts the icon download at once, or builds
 * default URLs from ApiUrls.baseUrl and starts with the wallpaper. The later steps, namely
 * requestConfig, loadDesktopItems, addDockItems, addWorkspaceActions and downloadIcons, are
 * exposed through static call* accessors for the callback classes, which read iconPath, iconSeries
 * and wallpaperResPath through the getters. setLoadingMessage posts text updates to the UI thread
 * so these callbacks can report progress.
 */
package com.valdario.launcher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.model.App;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.core.AsyncRequestTask;
import app.http.HttpHelper;
import app.callbacks.InitConfigCallback;
import app.callbacks.IconsLoadCallback;
import app.callbacks.LoadAppsCallback;
import app.callbacks.LoadImageCallback;
import app.callbacks.LoadTextTask;
import app.iconlist.request.ApiUrls;
import app.iconlist.request.InitConfigRequest;
import app.setup.AppEnvironment;
import app.util.AppManager;
import app.util.AppPaths;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.DockArea;
import app.util.ImageLoader;
import app.util.DesktopItemStore;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadActivity extends BaseActivity
{
    /**
     * Desktop store taken from AppEnvironment; addDockItems and addWorkspaceActions add every item
     * they build here.
     */
    public DesktopItemStore workspace;

    public String iconPath;

    public String iconSeries;
    public String wallpaperPath;
    /**
     * Set only on the default path in onCreate; on the extras path it stays null.
     */
    public String wallpaperResPath;

    public TextView loadingText;
    public ImageView loadingBg;

    /**
     * Task returned by downloadIcons in onCreate; setIconDownloadTask lets a callback replace it.
     */
    public AsyncRequestTask iconDownloadTask;

    // Accessors used by the callback classes
    public static TextView getLoadingText(LoadActivity activity) {
        return activity.loadingText;
    }

    public static String getWallpaperResPath(LoadActivity activity) {
        return activity.wallpaperResPath;
    }

    public static String getIconPath(LoadActivity activity) {
        return activity.iconPath;
    }

    public static String getIconSeries(LoadActivity activity) {
        return activity.iconSeries;
    }

    public static void callLoadDesktopItems(LoadActivity activity) {
        activity.loadDesktopItems();
    }

    public static void callRequestConfig(LoadActivity activity) {
        activity.requestConfig();
    }

    public static void callAddDockItems(LoadActivity activity) {
        activity.addDockItems();
    }

    public static void callAddWorkspaceActions(LoadActivity activity) {
        activity.addWorkspaceActions();
    }

    public static AsyncRequestTask setIconDownloadTask(LoadActivity activity, AsyncRequestTask task) {
        activity.iconDownloadTask = task;
        return task;
    }

    public static AsyncRequestTask callDownloadIcons(LoadActivity activity, String url) {
        return activity.downloadIcons(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The fullscreen flag is added before super.onCreate and setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);

        this.loadingText = (TextView) findViewById(R.id.loading_content);
        this.loadingBg = (ImageView) findViewById(R.id.loading_bg);

        this.workspace = AppEnvironment.getDesktopStore();
        ImageLoader.loadImage(this.getContext(), this.loadingBg, "file:///android_asset/wheel.gif");

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.containsKey("lwp_gif")) {
            Logger.debug("start parse extras for init setting ...");
            this.wallpaperPath = bundle.getString("lwp_gif");
            this.iconPath = bundle.getString("icon_res");
            this.iconSeries = bundle.getString("icon_series");

            // On this path the icon download starts first, and wallpaperResPath is left unset.
            this.iconDownloadTask = this.downloadIcons(iconPath);
        } else {
            Logger.debug("start parse extras for init setting ...");
            this.wallpaperPath = ApiUrls.baseUrl + getResources().getString(R.string.default_wallpaper_pre_path);
            this.wallpaperResPath = ApiUrls.baseUrl + getResources().getString(R.string.default_wallpaper_res_path);
            this.iconPath = ApiUrls.baseUrl + getResources().getString(R.string.default_icon_path);
            // The series name is the type and the id joined by an underscore; for example, type
            // "a" and id "3" give "a_3". downloadIcons names both the zip and the icon folder
            // after it.
            this.iconSeries = getResources().getString(R.string.default_icon_type) + "_" + getResources().getString(R.string.default_icon_id);

            this.loadWallpaper();
        }
    }

    /**
     * Builds a dock row of up to five slots at fixed _x 0 to 4: action 2, the contacts app, action
     * 8, action 3 and the messaging app. A missing contacts or messaging app leaves its slot empty
     * instead of shifting the others, because each _x is set explicitly.
     */
    public final void addDockItems() {
        List<Item> items = new ArrayList<Item>();
        Item item = Item.newActionItem(2);
        item._x = 0;
        items.add(item);

        App phone = AppEnvironment.getAppManager().getContactsApp();

        if (phone != null) {
            Item phoneItem = Item.newAppItem(phone);
            phoneItem._x = 1;
            items.add(phoneItem);
        }

        Item search = Item.newActionItem(8);
        search._x = 2;
        items.add(search);

        Item menu = Item.newActionItem(3);
        menu._x = 3;
        items.add(menu);

        App message = AppEnvironment.getAppManager().getMessagingApp();

        if (message != null) {
            Item messageItem = Item.newAppItem(message);
            messageItem._x = 4;
            items.add(messageItem);
        }

        // Items are added in list order, each with 0 and DockArea.Dock.
        for (Item dockItem : items) {
            this.workspace.addItem(dockItem, 0, DockArea.Dock);
        }
    }

    public final void requestConfig() {
        try {
            Logger.debug("--> request config ");

            InitConfigRequest request = new InitConfigRequest();
            HashMap<String, String> params = new HashMap<String, String>();

            // The inner try lets the request go out even when reading the package names fails; it
            // is then sent without the "apps" parameter.
            try {
                String packageNames = AppManager.getInstance(AppObject.getAppContext()).getPackageNames();
                // The "apps" parameter is left out when the package name string is empty or null.
                if (!TextUtils.isEmpty(packageNames)) {
                    params.put("apps", AppManager.getInstance(AppObject.getAppContext()).getPackageNames());
                }
            } catch (Exception ex) {
                Logger.logException(ex);
            }

            request.setParams(params);
            request.sendRequest(new InitConfigCallback(LoadActivity.this));
        } catch (Exception ex) {
            Logger.error("init config :" + ex);
        }
    }

    /**
     * Places nine action items at fixed cells, all added with 0. Actions 4 to 7 go at _y 5 and
     * actions 9 to 12 at _y 4, each row across _x 0 to 3, and action 13 goes at (0, 3). A custom
     * view item then spans the configured column count and 3 rows and is added with 1; with 4
     * columns it is 4 by 3.
     */
    public final void addWorkspaceActions() {
        int column = PreferenceStore.getInstance().getDesktopColumns();

        Item item = Item.newActionItem(4);
        item._x = 0;
        item._y = 5;
        Item item2 = Item.newActionItem(5);
        item2._x = 1;
        item2._y = 5;
        Item item3 = Item.newActionItem(6);
        item3._x = 2;
        item3._y = 5;
        Item item4 = Item.newActionItem(7);
        item4._x = 3;
        item4._y = 5;
        Item item5 = Item.newActionItem(9);
        item5._x = 0;
        item5._y = 4;
        Item item6 = Item.newActionItem(10);
        item6._x = 1;
        item6._y = 4;
        Item item7 = Item.newActionItem(11);
        item7._x = 2;
        item7._y = 4;
        Item item8 = Item.newActionItem(12);
        item8._x = 3;
        item8._y = 4;
        Item item9 = Item.newActionItem(13);
        item9._x = 0;
        item9._y = 3;

        this.workspace.addItem(item, 0, DockArea.Desktop);
        this.workspace.addItem(item2, 0, DockArea.Desktop);
        this.workspace.addItem(item3, 0, DockArea.Desktop);
        this.workspace.addItem(item4, 0, DockArea.Desktop);
        this.workspace.addItem(item5, 0, DockArea.Desktop);
        this.workspace.addItem(item6, 0, DockArea.Desktop);
        this.workspace.addItem(item7, 0, DockArea.Desktop);
        this.workspace.addItem(item8, 0, DockArea.Desktop);

        this.workspace.addItem(item9, 0, DockArea.Desktop);


        Item quotes = Item.newCustomViewItem(0);
        quotes._spanX = column;
        quotes._spanY = 3;

        this.workspace.addItem(quotes, 1, DockArea.Desktop);
    }

    /**
     * Loads wallpaperResPath, not wallpaperPath, and passes the bitmap to LoadImageCallback.
     */
    public final void loadWallpaper() {
        this.setLoadingMessage(this.getString(R.string.loading_wallpaper));
        AppUtils.loadBitmapAsync(this, wallpaperResPath, new LoadImageCallback(LoadActivity.this));
    }

    /**
     * load all items in the desktop
     */
    public final void loadDesktopItems() {

        try {
            this.setLoadingMessage(this.getString(R.string.loading_desktop));
            AppManager appManager = AppManager.getInstance(this);
            // The listener is registered before reload() so that it is in place when the reload
            // reports.
            appManager.addUpdateListener(new LoadAppsCallback(LoadActivity.this));
            appManager.reload();
        } catch (Exception ex) {
            Logger.logException(ex);
        }
    }

    /**
     * Returns the download task so that onCreate can keep it in iconDownloadTask.
     */
    public final AsyncRequestTask downloadIcons(String url) {

        this.setLoadingMessage(this.getString(R.string.loading_icons));

        // Uses this.iconSeries, so the series must be set before the call, as onCreate does. The
        // zip goes under AppObject.downloadDir, and the extraction target is the series' icon
        // path.
        File f = new File(AppObject.downloadDir, this.iconSeries + ".zip");
        File saveDir = new File(AppPaths.getIconPath(this.iconSeries));

        IconsLoadCallback iconsLoadCallback = new IconsLoadCallback(LoadActivity.this, f, saveDir);
        return HttpHelper.download(url, f, iconsLoadCallback);
    }

    /**
     * Posts the text change through runOnUiThread so that background callbacks can call this
     * method. It does nothing until onCreate has bound loadingText.
     */
    public final void setLoadingMessage(String message) {

        if (this.loadingText != null) {
            this.runOnUiThread(new LoadTextTask(LoadActivity.this, message));
        }
    }
}
