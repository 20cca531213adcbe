package app.home;

import android.view.View;

public class WallpaperRetryClickListener implements View.OnClickListener {
    public final WallpaperFragment host;

    public WallpaperRetryClickListener(WallpaperFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Acts only while the error is flagged as shown. Clearing the flag ignores extra taps
        // until the next failure.
        if (WallpaperFragment.isErrorShown(host)) {
            WallpaperFragment.getErrorView(host).setVisibility(View.GONE);
            WallpaperFragment.setErrorShown(host, false);
            WallpaperFragment.reload(host);
        }
    }
}
