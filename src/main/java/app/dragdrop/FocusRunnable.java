/*
 * Resets the drawer search result panel and refreshes its indicators, shows the search hint only
 * when the outer pager is on page 1, the tab pager on page 0 and choose-app mode is off, then
 * leaves choose-app mode and takes focus off the search input.
 */
package app.dragdrop;

public class FocusRunnable implements Runnable {
    public final DrawerSearchHost host;

    public FocusRunnable(DrawerSearchHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        DrawerSearchHost.getResultPanel(host).resetPanel();
        DrawerSearchHost.getResultPanel(host).updateIndicators();
        if (DrawerSearchHost.getResultPanel(host).getViewPager().getCurrentItem() == 1
                && DrawerSearchHost.getResultPanel(host).getTabPager().getCurrentItem() == 0
                && !DrawerSearchHost.getSearchController(host).isChooseApp()) {
            DrawerSearchHost.getResultPanel(host).showSearchHint();

        }
        // Runs after the hint check, so the run that leaves choose-app mode shows no hint.
        if (DrawerSearchHost.getSearchController(host).isChooseApp()) {
            DrawerSearchHost.getSearchController(host).setChooseApp(false);
        }

        DrawerSearchHost.getSearchController(host)._searchInput.clearFocus();
    }
}
