package app.callbacks;

import android.view.View;

import com.valdario.launcher.activity.ThemeListActivity;

/**
 * Any click on the attached view reloads the theme list. Which view was clicked is ignored.
 */
public class ThemeListClickListener implements View.OnClickListener {
    public final ThemeListActivity activity;

    public ThemeListClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshTheme();
    }
}
