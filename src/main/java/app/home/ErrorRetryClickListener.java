/*
 * Retries the app list when its error text is tapped, but only while the fragment has a retry
 * pending. The flag is cleared before reloading, so a second tap does nothing until a new failure
 * sets it again.
 */
package app.home;

import android.view.View;

public class ErrorRetryClickListener implements View.OnClickListener {

    public final AppListFragment host;

    public ErrorRetryClickListener(AppListFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        if (AppListFragment.isRetryPending(host)) {
            AppListFragment.getErrorText(host).setVisibility(View.GONE);
            AppListFragment.setRetryPending(host, false);
            AppListFragment.reloadApps(host);
        }
    }
}
