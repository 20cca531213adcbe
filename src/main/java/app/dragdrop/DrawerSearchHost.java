/*
 * Holds only the HomeActivity and delegates every call to it, so each call acts on the activity's
 * current pager, desktop and drawer.
 */
package app.dragdrop;

import androidx.viewpager.widget.ViewPager;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.widget.AppDrawerController;

import app.setup.AppEnvironment;

/**
 * The drawer search host that FocusRunnable and SearchRefreshRunnable work on: the home pager, the
 * desktop pages as its tabs and the app drawer's list (the result panel), and the drawer itself
 * with its search field (the search controller).
 */
public class DrawerSearchHost {
    public final HomeActivity home;

    public DrawerSearchHost(HomeActivity home) {
        this.home = home;
    }

    /**
     * Returns the host itself, so result-panel calls land on this class's own methods.
     */
    public static DrawerSearchHost getResultPanel(DrawerSearchHost host) {
        return host;
    }

    public static AppDrawerController getSearchController(DrawerSearchHost host) {
        // Looked up on every call rather than kept.
        return host.home.getAppDrawer();
    }

    public ViewPager getViewPager() {
        return home.getViewPager();
    }

    public ViewPager getTabPager() {
        return home.getDesktop();
    }

    // back to the top of an unfiltered drawer list
    public void resetPanel() {
        home.getAppDrawer().reset();
    }

    public void updateIndicators() {
        // Forces the desktop page indicator to redraw.
        home.getDesktopIndicator().invalidate();
    }

    // the desktop's search bar, as far as its setting allows
    public void showSearchHint() {
        home.setSearchVisible(true);
    }

    public void refreshItems() {
        // Feeds the drawer the full app list from the app manager, not a filtered one.
        home.getAppDrawer().onAppUpdated(AppEnvironment.getAppManager().getAllApps());
    }

    // the search bar's clock line is the desktop's title
    public void updateTitle() {
        home.refreshClock();
    }

    public void notifyDataChanged() {
        // Redraws the drawer list from its adapter's current data without reloading apps.
        home.getAppDrawer().adapter.notifyDataSetChanged();
    }
}
