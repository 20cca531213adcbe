/*
 * Service locator for the launcher: one static AppEnvironment instance supplies the context, app
 * manager, preferences, desktop item store, gesture listener, action handler and log sink, and the
 * static getters forward to it. setInstance must run before any getter. Until then, getInstance
 * returns null and every other static getter throws a NullPointerException; isInitialized lets
 * callers check first.
 */
package app.setup;

import android.content.Context;

import com.valdario.launcher.model.Item;

import app.launcher.items.GestureEvents;
import app.listener.MessageListener;
import app.listener.ActionPickListener;
import app.util.AppManager;
import app.util.DesktopItemStore;
import app.util.PreferenceStore;

/**
 * Holds the launcher's shared services. The application sets one instance at start-up
 * (HomeComponents); the static getters hand out what it provides.
 */
public abstract class AppEnvironment {

    /**
     * The field is public and non-final, so it can also be reassigned directly; every getter uses
     * whatever was assigned last.
     */
    public static AppEnvironment instance;

    public abstract Context provideContext();

    public abstract AppManager provideAppManager();

    public abstract PreferenceStore provideStorage();

    public abstract DesktopItemStore provideDesktopStore();

    public abstract GestureEvents.GestureListener provideGestureListener();

    public abstract ActionHandler provideActionHandler();

    public abstract LogSink provideLogSink();

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void setInstance(AppEnvironment environment) {
        instance = environment;
    }

    public static AppEnvironment getInstance() {
        return instance;
    }

    /**
     * Each getter calls the provider anew, so whether the same object comes back each time is up
     * to the subclass.
     */
    public static Context getContext() {
        return instance.provideContext();
    }

    public static AppManager getAppManager() {
        return instance.provideAppManager();
    }

    public static PreferenceStore getStorage() {
        return instance.provideStorage();
    }

    public static DesktopItemStore getDesktopStore() {
        return instance.provideDesktopStore();
    }

    public static ActionHandler getActionHandler() {
        return instance.provideActionHandler();
    }

    /**
     * Dialogs and jobs the desktop asks for.
     */
    public interface ActionHandler {
        void launchHome(Context context);

        void launchWithProgress(Context context, ActionPickListener callback);

        void launchItemWithListener(Context context, Item item, MessageListener callback);

        void launchItem(Context context, Item item);

        void handleAction(Context context, Item item);

        void openSettings(Context context);
    }

    public interface LogSink {
        void log(Object sender, int priority, String tag, String message, Object... args);
    }
}
