/*
 * WallpaperListFragment calls cancel(true) on its pending task from onPause.
 */
package app.core;

/**
 * A request or download in flight, as HttpHelper hands it back; callers keep it to cancel it.
 */
public interface AsyncRequestTask {
    void cancel(boolean mayInterruptIfRunning);
}
