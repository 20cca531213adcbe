/*
 * Links the left panel's tab strip to its pager. Selecting a tab moves the pager to the same index
 * and tells that page it is shown, and leaving a tab tells its page it is closed.
 */
package app.callbacks;

import com.google.android.material.tabs.TabLayout;

import app.home.BasePageFragment;

public class HomeTabListener implements TabLayout.OnTabSelectedListener {
    public final LeftPanelController pager;

    public HomeTabListener(LeftPanelController pager) {
        this.pager = pager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions double as indexes into the controller's fragment list, so both must keep
        // the same order.
        int position = tab.getPosition();
        LeftPanelController.getViewPager(pager).setCurrentItem(position);
        ((BasePageFragment) LeftPanelController.getFragments(pager).get(position)).onPageShow();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ((BasePageFragment) LeftPanelController.getFragments(pager).get(tab.getPosition())).onPageClose();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
