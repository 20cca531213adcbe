/*
 * Closes the icons activity with its exit animation when the bound view is clicked.
 */
package app.callbacks;

import android.view.View;

import com.valdario.launcher.activity.IconsActivity;

public class IconsCloseClickListener implements View.OnClickListener {
    public final IconsActivity activity;

    public IconsCloseClickListener(IconsActivity iconsActivity) {
        activity = iconsActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithAnimation();
    }
}
