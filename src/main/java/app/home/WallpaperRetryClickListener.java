/*
 * Reloads the wallpaper categories when the error view is tapped, but only while errorShown is
 * set. It hides the view and clears the flag before reloading, so further taps wait for the next
 * error.
 */
package app.home;

import android.view.View;

public class WallpaperRetryClickListener implements View.OnClickListener {
    public final WallpaperTypeFragment host;

    public WallpaperRetryClickListener(WallpaperTypeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (WallpaperTypeFragment.isErrorShown(host)) {
            WallpaperTypeFragment.getErrorView(host).setVisibility(View.GONE);
            WallpaperTypeFragment.setErrorShown(host, false);
            WallpaperTypeFragment.reload(host);
        }
    }
}
