/*
 * Click listener bound to one ThemeListActivity; any click it receives finishes that activity,
 * whatever view was clicked.
 */
package app.callbacks;

import android.view.View;

import com.valdario.launcher.activity.ThemeListActivity;

/**
 * Back icon of the theme list: closes the screen with the exit animation.
 */
public class ThemeListBackClickListener implements View.OnClickListener {
    public final ThemeListActivity activity;

    public ThemeListBackClickListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithAnimation();
    }
}
