/*
 * Static holder: getContext returns null until init runs, and a later init replaces the stored
 * context.
 */
package app.core;

import android.content.Context;

/**
 * Holds the application context; AppObject sets it when the app starts.
 */
public class AppContext {
    public static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
