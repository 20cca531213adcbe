/*
 * Fills the activity's clean-icon slots with the icons of the apps at the end of the app list and
 * sends each one flying to the centre. Slot 0 is never filled; each slot i from 1 to count-1 takes
 * the app at size - i - 1. Slot i is staggered by i * 120 ms. Any exception is logged and skips
 * only that slot.
 */
package app.boost.anim;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valdario.launcher.clean.boostclean.BoostCleanActivity;
import com.valdario.launcher.model.App;

import app.setup.AppEnvironment;
import app.util.Logger;

public class IconLoaderRunnable implements Runnable {

    public final IconAnimationStarter owner;
    public final int count;

    public IconLoaderRunnable(IconAnimationStarter owner, int count) {
        this.owner = owner;
        this.count = count;
    }

    @Override
    public void run() {
        for (int i = 1; i < count; i++) {
            try {
                // Example: 10 slots and 20 apps map slots 1 to 9 onto indexes 18 down to 10; with
                // only 5 apps, slot 4 takes index 0 and slots 5 to 9 get -1 or below and are
                // skipped.
                int index = AppEnvironment.getAppManager().getAllApps().size() - i - 1;
                if (index > -1 && index < AppEnvironment.getAppManager().getAllApps().size()) {
                    App app = AppEnvironment.getAppManager().getAllApps().get(index);
                    // Apps that are null or have an empty package name leave their slot unchanged.
                    if (null == app || TextUtils.isEmpty(app.getPackageName())) {
                        continue;
                    }
                    Logger.info("boost clean animate add :" + app.getPackageName());
                    Drawable icon = AppEnvironment.getAppManager().getAllApps().get(index).getIcon();
                    // Without a drawable, the slot is neither filled nor animated.
                    if (icon != null) {
                        ((ImageView) (BoostCleanActivity.getCleanIcons(owner.activity).get(i))).setImageDrawable(icon);
                        // Slot count-1 is flagged last, or, when the list is shorter than the
                        // slots, the slot that takes its first app.
                        if (i == count - 1 || index == 0) {
                            // The delay is i * 120 ms, so slot 9 starts 1080 ms after this
                            // runnable runs.
                            owner.activity.animateIconToCenter((ImageView) (BoostCleanActivity.getCleanIcons(owner.activity).get(i)), i * 120, true);
                        } else {
                            owner.activity.animateIconToCenter((ImageView) (BoostCleanActivity.getCleanIcons(owner.activity).get(i)), i * 120, false);
                        }
                    }
                }
            } catch (Exception exp) {
                Logger.logException(exp);
            }
        }
    }
}
