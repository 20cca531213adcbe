/*
 * Applies the chosen icon series on click. It records the event, saves the series name as the
 * current icon set and broadcasts "action_icon_change" so receivers can reload icons. It then
 * confirms with a toast and closes the screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.tracking.EventDispatcher;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.Logger;

import com.valdario.launcher.activity.IconsActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

public class IconApplyListener implements View.OnClickListener{
    public final IconsActivity activity;

    public IconApplyListener(IconsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventDispatcher.dispatch("L_Theme_Center","Icon_Apply", IconsActivity.getIconModel(activity).getSeriesName(), 0L);
        PreferenceStore.getInstance().setIconSeries(IconsActivity.getIconModel(activity).getSeriesName());
        Logger.info("icon used " + IconsActivity.getIconModel(activity).getSeriesName());
        Intent intent = new Intent();
        intent.setAction("action_icon_change");
        // The broadcast goes out after the preference is saved, so a receiver that reads the
        // stored series gets the new one.
        activity.sendBroadcast(intent);
        AppUtils.showToast(activity, R.string.hint_set_wallpaper_success);
        activity.finish();
    }
}
