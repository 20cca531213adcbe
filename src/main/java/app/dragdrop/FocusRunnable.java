package app.dragdrop;

public class FocusRunnable implements Runnable {
    public final JunkScanner2 fragmentClz;

    public FocusRunnable(JunkScanner2 fragmentClz) {
        this.fragmentClz = fragmentClz;
    }

    @Override
    public void run() {
        JunkScanner2.getResultFragment(fragmentClz).resetPanel();
        JunkScanner2.getResultFragment(fragmentClz).updateIndicators();
        // The search hint shows only on view pager page 1 and tab 0, and only when no app is being
        // chosen.
        if (JunkScanner2.getResultFragment(fragmentClz).getViewPager().getCurrentItem() == 1
                && JunkScanner2.getResultFragment(fragmentClz).getTabPager().getCurrentItem() == 0
                && !JunkScanner2.getSearchController(fragmentClz).isChooseApp()) {
            JunkScanner2.getResultFragment(fragmentClz).showSearchHint();

        }
        // The choose-app flag is read for the hint check above before it is cleared here, so this
        // reset must stay after that check.
        if (JunkScanner2.getSearchController(fragmentClz).isChooseApp()) {
            JunkScanner2.getSearchController(fragmentClz).setChooseApp(false);
        }

        JunkScanner2.getSearchController(fragmentClz)._searchInput.clearFocus();
    }
}
