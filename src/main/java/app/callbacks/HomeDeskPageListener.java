/*
 * Reacts to desktop page changes. It records the selected page and the desktop's current item on
 * the home activity, and marks the home icon when the selected page equals the stored default
 * desktop position. Outside edit mode, the dock is shown only on page 0.
 */
package app.callbacks;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.PreferenceStore;
import com.valdario.launcher.activity.HomeActivity;

public class HomeDeskPageListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;
    public final PreferenceStore settings;

    public HomeDeskPageListener(HomeActivity homeActivity, PreferenceStore prefs) {
        activity = homeActivity;
        settings = prefs;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        HomeActivity.setLastPage(activity, position);
        HomeActivity.setDeskPageIndex(activity, activity.getDesktop().getCurrentItem());

        activity.getDesktopOption().updateHomeIcon(settings.getDesktopCurrentPosition() == position);

        // In edit mode the dock stays as it is. Otherwise each check acts only on a mismatch: page
        // 0 shows a dock that is GONE, and any other page hides a dock that is VISIBLE.
        if (!activity.getDesktop().getInEditMode()) {
            if (HomeActivity.getLastPage(activity) == 0 && activity.getDock().getVisibility() == View.GONE) {
                activity.setDockVisible(true);
            }

            if (HomeActivity.getLastPage(activity) != 0 && activity.getDock().getVisibility() == View.VISIBLE) {
                activity.setDockVisible(false);
            }
        }

    }
}
