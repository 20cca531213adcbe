/*
 * Tab listener that moves the emoji pager to the selected tab's position. This relies on tab
 * positions and page positions matching one to one, with the recent list at 0 in both.
 */
package app.callbacks;

import com.google.android.material.tabs.TabLayout;
import com.valdario.launcher.activity.EMOJListActivity;

public class EmojiTabChangeHandler implements TabLayout.OnTabSelectedListener {
    public final EmojiLoadHandler outer;

    public EmojiTabChangeHandler(EmojiLoadHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        outer.activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
