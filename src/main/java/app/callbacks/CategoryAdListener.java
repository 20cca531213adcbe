/*
 * Reveals the category screen's ad container only after an ad has loaded, so the layout stays
 * hidden while no ad is shown. The base handler runs first.
 */
package app.callbacks;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.valdario.launcher.activity.WallPaperCategoryActivity;

public class CategoryAdListener extends AdListener{
    public final WallPaperCategoryActivity activity;
    public final LinearLayout layout;

    public CategoryAdListener(WallPaperCategoryActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        layout.setVisibility(View.VISIBLE);
    }
}
