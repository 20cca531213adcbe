/*
 * Holds the splash activity it was built with and passes it to
 * SplashActivity.invokeFetchRemoteConfig each time it runs, so running it twice fetches twice.
 */
package app.callbacks;

import com.valdario.launcher.activity.SplashActivity;

/**
 * Wraps the remote-config fetch so it runs only when this Runnable executes.
 */
public class RemoteConfigFetchTask implements Runnable {
    public final SplashActivity activity;

    public RemoteConfigFetchTask(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void run() {
        SplashActivity.invokeFetchRemoteConfig(activity);
    }
}
