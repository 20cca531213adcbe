/*
 * Eager singleton that checks the network anew on each call; AppContext.init must have run first,
 * or a null context is passed on.
 */
package app.core;

import app.util.NetworkUtils;

/**
 * HttpHelper sends a request only while this says the network can be used.
 */
public class AppConfig {
    public static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    public boolean isNetworkEnabled() {
        return NetworkUtils.isNetworkAvailable(AppContext.getContext());
    }
}
