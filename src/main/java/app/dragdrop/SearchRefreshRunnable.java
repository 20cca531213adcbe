/*
 * Reloads the drawer list from all apps, refreshes the clock title and the adapter, then focuses
 * the drawer's search input, all through DrawerSearchHost.
 */
package app.dragdrop;

public class SearchRefreshRunnable implements Runnable {
    public final DrawerSearchHost host;

    public SearchRefreshRunnable(DrawerSearchHost host) {
        this.host = host;
    }

    /**
     * Reloads the result items and updates the title before notifying of the change, then moves
     * focus back to the search input.
     */
    @Override
    public void run() {
        DrawerSearchHost.getResultPanel(host).refreshItems();
        DrawerSearchHost.getResultPanel(host).updateTitle();
        DrawerSearchHost.getResultPanel(host).notifyDataChanged();

        // Touches views, so it must run on the main thread.
        DrawerSearchHost.getSearchController(host)._searchInput.requestFocus();
    }
}
