/*
 * Click handler that logs a lucky box tracking event, with no label and a value of 0, and then
 * opens the lucky box screen with the activity's transition animation.
 */
package app.callbacks;

import android.view.View;

import com.valdario.launcher.activity.LuckyBoxActivity;
import com.valdario.launcher.activity.ResListActivity;

import app.tracking.EventDispatcher;

public class LuckyBoxClickHandler implements View.OnClickListener {
    public final ResListActivity activity;

    public LuckyBoxClickHandler(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventDispatcher.dispatch("L_Wallpaper_Store", "Lukcy_Box_Click", null, 0L);
        activity.startActivityWithAnim(LuckyBoxActivity.class);
    }
}
