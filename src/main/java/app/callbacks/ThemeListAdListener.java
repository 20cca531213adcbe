/*
 * Shows the theme list's ad container once an ad has loaded, so it stays hidden until there is an
 * ad to display.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.valdario.launcher.activity.ThemeListActivity;

public class ThemeListAdListener extends AdListener {
    public final ThemeListActivity activity;

    public ThemeListAdListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adLayout.setVisibility(View.VISIBLE);
    }
}
