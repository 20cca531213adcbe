/*
 * Builds and drives the home screen's left panel: four icon tabs over a pager holding four page
 * fragments in matching order. Tab changes flow through HomeTabListener, which moves the pager and
 * calls each page's show and close hooks through the static accessors here. Other code reaches the
 * quick entry, clean and music pages through the getters. onShow and refreshWallpaperState switch
 * the activity backgrounds between the panel's own colours and the desktop inset colour.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.LeftPageViewPager;

import app.home.BasePageFragment;
import app.home.CleanFragment;
import app.home.MusicPlayerFragment;
import app.home.NotifyFragment;
import app.home.QuickEntryFragment;
import app.util.PreferenceStore;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LeftPanelController {
    public LeftPageViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * List order is tab order: index 0 notify, 1 quick entry, 2 music player, 3 clean. tabIcons
     * follows the same order.
     */
    public List<BasePageFragment> fragments = new ArrayList<>();
    public QuickEntryFragment quickEntryFragment;
    public CleanFragment cleanFragment;
    public MusicPlayerFragment musicPlayerFragment;
    /**
     * Its length sets how many tabs are created and which indexes selectTab accepts.
     */
    public int[] tabIcons = {
            R.drawable.left_tab_pulldown_selector,
            R.drawable.left_tab_quick_selector,
            R.drawable.left_tab_music_selector,
            R.drawable.left_tab_clean_selector};
    public View rootView;
    public HomeActivity activity;

    public LeftPanelController(View view, HomeActivity activity) {
        this.rootView = view;
        this.activity = activity;
        // Views, tabs and pages are all built here, so the controller is ready right after
        // construction.
        initViews();
    }

    public final void initViews() {
        viewPager = (LeftPageViewPager) rootView.findViewById(R.id.left_vp);
        tabLayout = (TabLayout) rootView.findViewById(R.id.left_tabs);
        for (int i = 0; i < tabIcons.length; i++) {

            TabLayout.Tab tab = tabLayout.newTab();
            ImageView imageView = (ImageView) View.inflate(activity, R.layout.left_tab_item, null);
            imageView.setImageResource(tabIcons[i]);
            tab.setCustomView(imageView);
            // Only the first tab is added as selected, so the strip starts on index 0 like the
            // pager.
            if (i == 0) {
                tabLayout.addTab(tab, true);
            } else {
                tabLayout.addTab(tab, false);
            }
        }

        NotifyFragment notifyFragment = NotifyFragment.newInstance();
        quickEntryFragment = QuickEntryFragment.newInstance();
        cleanFragment = CleanFragment.newInstance();
        musicPlayerFragment = MusicPlayerFragment.newInstance();

        fragments.add(notifyFragment);
        fragments.add(quickEntryFragment);
        fragments.add(musicPlayerFragment);
        fragments.add(cleanFragment);

        // Registered after the tabs are added, so the initial selection does not reach
        // HomeTabListener and no onPageShow runs for it.
        tabLayout.addOnTabSelectedListener(new HomeTabListener(this));
        LeftPagerAdapter adapter = new LeftPagerAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page alive from any position; from page 0,
        // pages 1 to 3 all stay loaded.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Sets both backgrounds to the stored desktop inset colour, undoing the panel colours set by
     * onShow.
     */
    public void refreshWallpaperState () {
        AppUtils.setSecondaryBackgroundColor(activity, PreferenceStore.getInstance().getDesktopInsetColor());
        AppUtils.setPrimaryBackgroundColor(activity, PreferenceStore.getInstance().getDesktopInsetColor());
    }

    public void onShow() {
        // getCurrentItem indexes straight into fragments, which relies on the pager and list
        // having the same four pages.
        fragments.get(viewPager.getCurrentItem()).onPageShow();
        AppUtils.setSecondaryBackgroundColor(activity, activity.getResources().getColor(R.color.bg_left_tab));
        AppUtils.setPrimaryBackgroundColor(activity, activity.getResources().getColor(R.color.black_45));
    }

    public QuickEntryFragment getQuickEntryFragment() {
        return quickEntryFragment;
    }

    public CleanFragment getCleanFragment() {
        return cleanFragment;
    }

    public MusicPlayerFragment getMusicPlayerFragment() {
        return musicPlayerFragment;
    }

    private class LeftPagerAdapter extends FragmentPagerAdapter {

        public LeftPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come straight from the fragments list, so the pager shows them in list order.
            return (Fragment) LeftPanelController.getFragments(LeftPanelController.this).get(position);
        }

        @Override
        public int getCount() {
            return LeftPanelController.getFragments(LeftPanelController.this).size();
        }
    }

    public void selectTab(int i) {
        // Out-of-range indexes such as -1 or 4 are ignored. A valid select goes through
        // HomeTabListener, which moves the pager.
        if (i >= 0 && i < tabIcons.length) {
            tabLayout.getTabAt(i).select();
        }
    }

    /**
     * Static accessors that give HomeTabListener the pager and the page list.
     */
    public static LeftPageViewPager getViewPager (LeftPanelController owner) {
        return owner.viewPager;
    }

    public static List getFragments (LeftPanelController owner) {
        return owner.fragments;
    }

}
