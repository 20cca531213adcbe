/*
 * Page change listener that, for each selected page, updates the activity's tab title and selects
 * the tab at the same index; scroll events are ignored.
 */
package app.callbacks;

import androidx.viewpager.widget.ViewPager;

import com.valdario.launcher.activity.ThemeListActivity;

/**
 * Keeps the tab bar and the title in step with the page swiped to.
 */
public class ThemeListPageListener implements ViewPager.OnPageChangeListener {
    public final ThemeListActivity activity;

    public ThemeListPageListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateTabTitle(position);
        // Assumes a tab for every page; getTabAt returns null for an index with no tab.
        activity.tabLayout.getTabAt(position).select();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
