/*
 * Retries an IconFragment load on tap: only in the load-error state does it hide the error view,
 * clear the flag and reload.
 */
package app.home;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final IconFragment fragment;

    public RetryClickListener(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(IconFragment.isLoadError(fragment)) {
            IconFragment.getErrorView(fragment).setVisibility(View.GONE);
            IconFragment.setError(fragment, false);
            IconFragment.reload(fragment);
        }
    }
}
