/*
 * Keeps the theme list pager and tab titles in step with the tab strip. A selected tab moves the
 * pager to its index and updates the titles for that index, while unselect and reselect do
 * nothing.
 */
package app.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.valdario.launcher.activity.ThemeListActivity;

public class ThemeListTabListener implements TabLayout.OnTabSelectedListener {
    public final ThemeListActivity activity;

    public ThemeListTabListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
        activity.updateTabTitle(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
