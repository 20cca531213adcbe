/*
 * Tab listener for the resource list that moves the pager to the selected tab and updates the
 * title for that position. This relies on tab and page positions matching one to one.
 */
package app.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.valdario.launcher.activity.ResListActivity;

public class ResListTabChangeHandler implements TabLayout.OnTabSelectedListener {
    public final ResListActivity activity;

    public ResListTabChangeHandler(ResListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ResListActivity.getViewPager(activity).setCurrentItem(tab.getPosition());
        ResListActivity.changeTitle(activity, tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
