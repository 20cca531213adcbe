/*
 * Puts app icons into the popup's clean views and starts each view's flight to the center. The
 * apps are taken from the end of the app list. View 0 is never filled, and view i takes the app at
 * index size - i - 1. It runs on the popup's handler once the 400 ms delay set by
 * StartIconsRunnable has passed.
 */
package app.boost.anim;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.valdario.launcher.model.App;

import app.setup.AppEnvironment;
import app.util.Logger;

public class IconAnimRunnable implements Runnable {
    public final StartIconsRunnable owner;
    public final int iconCount;

    public IconAnimRunnable(StartIconsRunnable owner, int iconCount) {
        this.owner = owner;
        this.iconCount = iconCount;

    }

    @Override
    public void run() {
        for (int i = 1; i < iconCount; i++) {
            try {
                // With 10 apps and 5 views, views 1 to 4 take apps 8, 7, 6 and 5.
                int iconIndex = AppEnvironment.getAppManager().getAllApps().size() - i - 1;
                // The list size is read again on each pass. With 3 apps, i=3 gives -1, so that
                // view and every later one is skipped.
                if (iconIndex > -1
                        && iconIndex < AppEnvironment.getAppManager().getAllApps().size()) {
                    App app = AppEnvironment.getAppManager().getAllApps().get(iconIndex);
                    if (app != null && !TextUtils.isEmpty(app.getPackageName())) {
                        Logger.info("boost clean animate add :"
                                + app.getPackageName());

                        // Views whose app has no icon are left empty and never animated.
                        Drawable icon = AppEnvironment.getAppManager().getAllApps().get(iconIndex).getIcon();

                        if (icon != null) {
                            ((ImageView) BoostCleanPopup.getCleanViews(owner.popup).get(i))
                                    .setImageDrawable(icon);

                            // Each view is staggered by i*120 (i=3 gives 360). Only the last view,
                            // or the one that takes the first app of a shorter list, passes true.
                            if (i != iconCount - 1 && iconIndex != 0) {
                                owner.popup.animateToCenter((ImageView) BoostCleanPopup.getCleanViews(owner.popup)
                                        .get(i), (i * 120), false);
                            } else {
                                owner.popup.animateToCenter((ImageView) BoostCleanPopup.getCleanViews(owner.popup)
                                        .get(i), (i * 120), true);
                            }
                        }
                    }

                }

            } catch (Exception e) {
                // The catch is inside the loop, so a failure on one view is logged and the loop
                // moves on to the next view.
                Logger.logException(e);
            }
        }
    }
}
