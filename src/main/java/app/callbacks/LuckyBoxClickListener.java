/*
 * Click handler on the wallpaper category screen. It records a lucky box click event, then opens
 * the lucky box screen through the activity's animated start.
 */
package app.callbacks;

import android.view.View;

import app.tracking.EventDispatcher;

import com.valdario.launcher.activity.LuckyBoxActivity;
import com.valdario.launcher.activity.WallPaperCategoryActivity;

public class LuckyBoxClickListener implements View.OnClickListener{
    public final WallPaperCategoryActivity activity;

    public LuckyBoxClickListener(WallPaperCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventDispatcher.dispatch("L_Wallpaper_Store","Lukcy_Box_Click",null,0L);
        activity.startActivityWithAnim(LuckyBoxActivity.class);
    }
}
