/*
 * Starts the icon fly-in for BoostCleanActivity. It reads how many clean-icon slots exist and
 * posts an IconLoaderRunnable for that count on the activity's handler after 400 ms.
 */
package app.boost.anim;

import com.valdario.launcher.clean.boostclean.BoostCleanActivity;

public class IconAnimationStarter implements Runnable {

    public final BoostCleanActivity activity;

    public IconAnimationStarter(BoostCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = BoostCleanActivity.getCleanIcons(activity).size();
        activity.mHandler.postDelayed(new IconLoaderRunnable(this, count), 400L);
    }
}
