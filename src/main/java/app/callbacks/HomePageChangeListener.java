/*
 * Tracks the home pager, saving the previous and current page on the home activity and acting on
 * the move between them. Leaving page 1 hides the dock. Arriving on page 1 runs the enter
 * animation, shows the dock when the desktop is on its first item, and opens the banner on a
 * custom view page.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.valdario.launcher.activity.HomeActivity;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public HomePageChangeListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The previous page must be saved before the current one is overwritten. In the other
        // order both would hold the new position and no transition check would match.
        HomeActivity.setPreviousPage(activity, HomeActivity.currentPageIndexOf(activity));
        HomeActivity.setCurrentPage(activity, position);
        // The left panel's colours are swapped only for moves between pages 0 and 1; a jump from
        // 2 to 0 swaps neither.
        if (HomeActivity.getPreviousPage(activity) == 0 && HomeActivity.currentPageIndexOf(activity) == 1) {
            HomeActivity.leftPanelOf(activity).refreshWallpaperState();
        }

        if (HomeActivity.currentPageIndexOf(activity) == 0 && HomeActivity.getPreviousPage(activity) == 1) {
            HomeActivity.leftPanelOf(activity).onShow();
        }

        if (HomeActivity.currentPageIndexOf(activity) != 1 && HomeActivity.getPreviousPage(activity) == 1) {
            activity.setDockVisible(false);
        }

        // A move from 0 to 1 runs this block as well as refreshWallpaperState above.
        if (HomeActivity.currentPageIndexOf(activity) == 1 && HomeActivity.getPreviousPage(activity) != 1) {
            activity.startEnterAnim();
            if (activity.getDesktop().getCurrentItem() == 0) {
                activity.setDockVisible(true);
            }

            if (activity.getDesktop().isCustomViewPage()) {
                activity.openBanner();
            }
        }

    }
}
