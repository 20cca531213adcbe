/*
 * Page listener for the resource list pager that logs each selected position and asks the activity
 * to refresh its page. Scroll progress and scroll state changes are not acted on.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.valdario.launcher.activity.ResListActivity;

import app.util.Logger;

public class ResListPageChangeHandler implements ViewPager.OnPageChangeListener {
    public final ResListActivity activity;

    public ResListPageChangeHandler(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        Logger.info("onPageSelected = " + position);
        // Only the activity is passed, not the position, so refreshPage works from the activity's
        // own state.
        ResListActivity.refreshPage(activity);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
