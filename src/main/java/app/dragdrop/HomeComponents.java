/*
 * Builds one set of launcher services and hands them out through the environment's provider
 * methods. The preferences singleton is read first during field initialisation and shared with the
 * gesture handler, so gesture lookups use the same store that provideStorage returns.
 */
package app.dragdrop;

import android.content.Context;

import com.valdario.launcher.AppObject;

import app.launcher.items.GestureEvents;
import app.setup.AppEnvironment;
import app.util.AppManager;
import app.util.PreferenceStore;
import app.util.DesktopItemStore;

public final class HomeComponents extends AppEnvironment {

    public final PreferenceStore config = PreferenceStore.getInstance();
    public final GestureHandler gestureHandler = new GestureHandler(config);
    public final DesktopItemStore itemStore;
    public final AppManager appManager;
    public final ItemActionDelegate actionHandler;
    public final AppEnvironment.LogSink logger;

    public HomeComponents(Context context) {
        this.itemStore = new DesktopItemStore(context);
        this.appManager = AppManager.getInstance(context);
        this.actionHandler = new ItemActionDelegate();
        // Created last, after every other field is assigned, and given this environment.
        this.logger = new LoggerSink(this);
    }

    @Override
    public Context provideContext() {
        // Returns the application singleton, not the context passed to the constructor, which is
        // only used to build the item store and the app manager.
        return AppObject.getInstance();
    }

    @Override
    public AppManager provideAppManager() {
        return appManager;
    }

    @Override
    public PreferenceStore provideStorage() {
        return config;
    }

    @Override
    public DesktopItemStore provideDesktopStore() {
        return itemStore;
    }

    @Override
    public GestureEvents.GestureListener provideGestureListener() {
        return gestureHandler;
    }

    @Override
    public AppEnvironment.ActionHandler provideActionHandler() {
        return actionHandler;
    }

    @Override
    public AppEnvironment.LogSink provideLogSink() {
        return logger;
    }
}
