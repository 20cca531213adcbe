/*
 * Keeps one shared list of the installed apps that have a launcher activity, reloads it in the
 * background and tells listeners what changed. loadApps runs a LoadAppsTask on ExecutorHolder's
 * executor. onPreExecute snapshots allApps, doInBackground queries MAIN/LAUNCHER activities into
 * new lists and sorts the full one by label, and onPostExecute copies them into the shared lists.
 * It then reports a vanished app to removed listeners and the full list to update listeners.
 * Lookups by intent or item search allApps, so they find nothing until a load has finished, and
 * indexApps likewise reflects only the last completed load.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;

import com.valdario.launcher.model.App;
import com.valdario.launcher.model.Item;

import app.executor.ExecutorHolder;
import app.setup.AppEnvironment;
import app.listener.AppsRemovedListener;
import app.listener.AppUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppManager  {
    /**
     * Created by the first getInstance call, whose context is kept; contexts passed to later
     * getInstance calls are ignored.
     */
    public static AppManager instance;
    /**
     * Refilled in place by onPostExecute, so the list handed out by getAllApps or getAppList is
     * the same object and shows each new load.
     */
    public List<App> allApps = new ArrayList();
    /**
     * Social packages in launcher query order, followed by one "More" placeholder app.
     */
    public List<App> featuredApps = new ArrayList();
    public String packageNames;
    public Context context;
    public App contactsApp;
    public App browserApp;
    /**
     * Set true by the first finished load and not reset in this class.
     */
    public boolean loaded;
    public App messagingApp;
    public List<App> prefixedApps = new ArrayList();

    /**
     * The latest task started; loadApps reads its status to decide whether to start another.
     */
    public AsyncTask loadTask;

    public PackageManager packageManager;

    /**
     * A listener that returns true from its callback is removed during notification.
     */
    public final List<AppUpdateListener> updateListeners = new ArrayList();

    public final List<AppsRemovedListener> removedListeners = new ArrayList();


    /**
     * doInBackground fills lists of its own; onPostExecute refills the shared lists from them on
     * the main thread, so a reader never sees them partial.
     */
    class LoadAppsTask extends AsyncTask {
        public List<App> snapshot;

        @Override
        public Object doInBackground(Object[] params) {
            List<App> allApps = new ArrayList(), featuredApps = new ArrayList(), prefixedApps = new ArrayList();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            // Only allApps is filtered by App.equals and the theme checks; the prefixed, featured
            // and messaging checks below see every resolved launcher activity.
            for (ResolveInfo res : packageManager.queryIntentActivities(intent, 0)) {
                App app = new App(packageManager, res);
                if (!allApps.contains(app) && !app._packageName.toLowerCase().contains("theme") && !"com.valdario.launcher.red.love.rose.theme.valentine.wallpaper".equals(app._packageName)) {
                    allApps.add(app);
                }
                if (app._packageName.startsWith(WallpaperConstants.appPackageName)) {
                    prefixedApps.add(app);
                }
                // No contains check here, so featuredApps gets one entry per matching launcher
                // activity.
                for (int i = 0; i < WallpaperConstants.socialPackages.length; i++) {
                    if (WallpaperConstants.socialPackages[i].equals(app._packageName)) {
                        featuredApps.add(app);
                        break;
                    }
                }

                for (int j = 0; j < WallpaperConstants.messagingPackages.length; j++) {
                    if (WallpaperConstants.messagingPackages[j].equals(app._packageName)) {
                        // The last messaging match wins. messagingApp is not reset per load, so the
                        // earlier value stays when nothing matches.
                        messagingApp = app;
                        break;
                    }
                }
                Logger.debug("LAUNCHER -->  Name:" + app.getLabel() + " pkg: " + app.getPackageName());
            }
            // Built with the no-argument constructor and only a label, and added after the loop,
            // so it is always the last featured entry.
            App moreApp = new App();
            moreApp._label=("More");
            featuredApps.add(moreApp);
            // Only allApps is sorted; the comparator ignores the task passed to it.
            Collections.sort(allApps, new AppLabelComparator(this));
            // onPostExecute reads this array by index: 0 all, 1 featured, 2 prefixed.
            return new List[]{allApps, featuredApps, prefixedApps};
        }

        @Override
        public void onCancelled() {
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a cancelled
            // load's lists never reach the shared fields.
            snapshot = null;
            super.onCancelled();
        }

        @Override
        public void onPostExecute(Object obj) {
            // Runs on the main thread, where the shared lists are replaced in one pass before any
            // listener hears of the change.
            loaded = true;
            List[] lists = (List[]) obj;
            allApps.clear();
            allApps.addAll(lists[0]);
            featuredApps.clear();
            featuredApps.addAll(lists[1]);
            prefixedApps.clear();
            prefixedApps.addAll(lists[2]);
            // On the first load the snapshot is empty, so nothing counts as removed; removed
            // listeners are told before update listeners.
            List<App> removedApps = findRemovedApps(snapshot, allApps);
            
            if (removedApps.size() > 0) {
                notifyRemovedListeners(removedApps);
            }
            notifyUpdateListeners(allApps);
            super.onPostExecute(obj);
        }

        @Override
        public void onPreExecute() {
            // The apps of the last completed load.
            snapshot = new ArrayList(allApps);
            super.onPreExecute();
        }
    }

    public App getContactsApp() {
        return contactsApp;
    }

   

    public List<App> getAllApps() {

        return allApps;
    }

    public List<App> getPrefixedApps() {
        return prefixedApps;
    }

    public List<App> getFeaturedApps() {
        return featuredApps;
    }

    public App getMessagingApp() {
        return messagingApp;
    }

    public App getBrowserApp() {
        return browserApp;
    }

    public void reload() {
        loadApps();
    }

    /**
     * With upload enabled, builds "a.b&c.d&" from packages a.b and c.d. contactsApp and browserApp
     * are set once, from the first match in sorted allApps.
     */
    public void indexApps() {
        StringBuilder packageBuilder = new StringBuilder();

        for (App app : allApps) {
            try {
                // The preference is read for each app; when it is off, packageNames ends as an
                // empty string.
                if (PreferenceStore.getInstance().isUploadApps())
                    packageBuilder.append((new StringBuilder()).append(app.getPackageName()).append("&").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (contactsApp == null && app._packageName.toLowerCase().contains("contacts")) {
                contactsApp = app;
            }

            // Checked per app in sorted order, browserNames[1] before [0], yet the first app
            // matching either wins: if an app sorted first matches only [0], it is kept even when
            // a later app matches [1].
            if (browserApp == null) {
                if (app._packageName.toLowerCase().contains(WallpaperConstants.browserNames[1])) {
                    browserApp = app;
                } else if (app._packageName.toLowerCase().contains(WallpaperConstants.browserNames[0])) {
                    browserApp = app;
                }
            }

        }

        try {
            packageNames = packageBuilder.toString();

        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    public void setContext(Context context) {
        this.context = context;
    }

    public List<App> getAppList() {
        return allApps;
    }

    public static AppManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppManager(context);
        }
        return instance;
    }

    public AppManager(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }

    /**
     * Needs an intent with a component, and the app must match both its package and its class. The
     * search runs over a copy taken at entry, and an app whose check throws is logged and skipped.
     */
    public App findAppByIntent(Intent intent) {
        if (!(intent == null || intent.getComponent() == null)) {
            List<App> allApps = new ArrayList();
            allApps.addAll(this.allApps);


            String packageName = intent.getComponent().getPackageName();
            String className = intent.getComponent().getClassName();

            for (App app : allApps) {
                if (app == null) {
                    continue;
                }
                try {
                    if (app._className.equals(className) && app._packageName.equals(packageName)) {
                        return app;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }

        return null;
    }

    /**
     * With no task or a finished one, a new load starts. A running one is cancelled without
     * interrupting and another is started, whose onPreExecute snapshots allApps as they still
     * stand. A task in any other status leaves the call without effect.
     */
    public void loadApps() {

        if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new LoadAppsTask().executeOnExecutor(ExecutorHolder.getExecutor());
        } else if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(false);
            loadTask = new LoadAppsTask().executeOnExecutor(ExecutorHolder.getExecutor());
        }
    }

    /**
     * Both branches return the same allApps list.
     */
    public List<App> getApps(Context context, boolean allAppsOnly) {
        return allAppsOnly ? getAllApps() : getAppList();
    }


    public App findAppByItem(Item item) {
        return findAppByIntent(item.getIntent());
    }

    // The icon of an app item's installed app, or null while that app is not loaded.
    public Drawable getIcon(Item item) {
        App app = findAppByItem(item);
        return app == null ? null : app.getIcon();
    }

    /**
     * An intent with no loaded app becomes a shortcut item with an empty title.
     */
    public Item toItem(Intent intent) {
        App app = findAppByIntent(intent);
        return app == null ? Item.newShortcutItem(intent, null, "") : Item.newAppItem(app);
    }

    // The loaded apps that can play audio.
    public List<App> getMusicApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The file URI and audio type only give the query something to resolve against; apps are
        // then matched by package.
        intent.setDataAndType(Uri.parse("file:///sdcard/a.mp3"), "audio/*");
        return findAppsFor(intent);
    }

    /**
     * Joins resolved activities to loaded apps by package name, so every loaded app of a resolved
     * package is included, each once, in resolve order.
     */
    public List<App> findAppsFor(Intent intent) {
        List<App> apps = new ArrayList();
        for (ResolveInfo res : packageManager.queryIntentActivities(intent, 0)) {
            for (App app : new ArrayList<App>(allApps)) {
                if (app._packageName.equals(res.activityInfo.packageName) && !apps.contains(app)) {
                    apps.add(app);
                }
            }
        }
        return apps;
    }


    /**
     * Any exception while resolving or building the App yields null.
     */
    public App resolveApp(Intent intent) {
        try {
            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
            return new App(packageManager, resolveInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Iterates with an Iterator so a listener can unsubscribe by returning true; an exception from
     * one listener ends the round for those after it.
     */
    public void notifyUpdateListeners(List<App> mApps) {
        try {
            Iterator<AppUpdateListener> iterator = updateListeners.iterator();
            while (iterator.hasNext()) {
                boolean remove = iterator.next().onAppUpdated(mApps);
                if (remove) {
                    iterator.remove();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every package event reloads the whole list; the context and intent are not read.
     */
    public void onPackageEvent(Context context, Intent intent) {

        loadApps();
    }


    public void addUpdateListener(AppUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void addRemovedListener(AppsRemovedListener listener) {
        removedListeners.add(listener);
    }

    /**
     * Deletes the stored desktop and dock items that open one of the given apps, the apps that the
     * last load no longer found.
     */
    public void deleteItemsOfApps(List<App> removedApps) {
        DesktopItemStore store = AppEnvironment.getDesktopStore();
        // Matches by package only, so all items of a removed package are deleted, whatever
        // activity they name; items without an intent or component are kept.
        for (Item item : store.query("type = ?", new String[]{Item.Type.APP.name()})) {
            ComponentName component = item._intent == null ? null : item._intent.getComponent();
            for (App app : removedApps) {
                if (component != null && component.getPackageName().equals(app._packageName)) {
                    store.deleteItem(item, false);
                    break;
                }
            }
        }
    }

    /**
     * Drops the loaded apps' icons, so that each is read again, from the icon pack now chosen.
     */
    public void clearCache() {
        for (App app : allApps) {
            app._icon = null;
        }
    }

    public void notifyRemovedListeners(List<App> mApps) {
        try {
            Iterator<AppsRemovedListener> iterator = removedListeners.iterator();
            while (iterator.hasNext()) {
                boolean remove = iterator.next().onAppsRemoved(mApps);
                if (remove) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getPackageNames() {
        return packageNames;
    }

    public List<App> getPendingApps() {
        return null;
    }

    // Returns the first app of the snapshot that is missing from the current list, if any.
    public static List<App> findRemovedApps(List<App> snapshot, List<App> currentList) {
        List<App> removedApps = new ArrayList();
        if (snapshot.size() == 0)
            return removedApps;

        for (int i = 0; i < snapshot.size(); i++) {
            // Membership uses App.equals: snapshot [A, B, C] against current [A, C] gives [B], and
            // with B and C both gone it is still just [B].
            if (!currentList.contains(snapshot.get(i))) {
                removedApps.add(snapshot.get(i));
                break;
            }
        }
        return removedApps;
    }
}
