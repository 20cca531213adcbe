/*
 * Ad callback that makes the given layout container visible once an ad finishes loading. Until
 * this fires, the container keeps whatever visibility was set elsewhere.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.valdario.launcher.activity.ResListActivity;

public class AdLayoutListener extends AdListener {
    public final ResListActivity activity;
    public final LinearLayout container;

    public AdLayoutListener(ResListActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        container.setVisibility(View.VISIBLE);
    }
}
