/*
 * Opens the pull-down activity on click. On Lollipop and later it uses a scene transition
 * animation; older versions get a plain start.
 */
package app.callbacks;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.activity.PullDownActivity;

public class PullDownOpener implements View.OnClickListener {
    public final HomeActivity activity;

    public PullDownOpener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        // The enabled flag is cleared before launching, so repeated taps return here at once.
        // Nothing in this class sets it back, so another part of the home activity must re-enable
        // it.
        if (!HomeActivity.isEnabled(activity)) {
            return;
        }

        HomeActivity.setEnabled(activity, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(activity, PullDownActivity.class);
            Bundle options = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
            activity.startActivity(intent, options);
        } else {
            Intent intent = new Intent(activity, PullDownActivity.class);
            activity.startActivity(intent);
        }

    }
}
