package app.dragdrop;

public class ScrollRunnable implements Runnable {
    public final JunkScanner2 fragmentClz;

    public ScrollRunnable(JunkScanner2 fragmentClz) {
        this.fragmentClz = fragmentClz;
    }

    /**
     * Reloads the result items and updates the title before notifying of the change, then moves
     * focus back to the search input.
     */
    @Override
    public void run() {
        JunkScanner2.getResultFragment(fragmentClz).refreshItems();
        JunkScanner2.getResultFragment(fragmentClz).updateTitle();
        JunkScanner2.getResultFragment(fragmentClz).notifyDataChanged();

        JunkScanner2.getSearchController(fragmentClz)._searchInput.requestFocus();
    }
}
