/*
 * Ad callback that shows the emoji list activity's ad layout once an ad has loaded. Before that,
 * the layout keeps the visibility set elsewhere.
 */
package app.callbacks;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.valdario.launcher.activity.EMOJListActivity;

public class EmojiAdListener extends AdListener {
    public final EMOJListActivity activity;

    public EmojiAdListener(EMOJListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adLayout.setVisibility(View.VISIBLE);
    }
}
