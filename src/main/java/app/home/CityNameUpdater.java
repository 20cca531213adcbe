/*
 * Runnable that copies the stored location city into the quick entry page's city view;
 * QuickEntryFragment.updateCity posts it to the UI thread.
 */
package app.home;

import app.util.PreferenceStore;

/**
 * 在 UI 线程上刷新快捷入口页的城市名称。
 */
public class CityNameUpdater implements Runnable {

    public final QuickEntryFragment quickEntry;

    public CityNameUpdater(QuickEntryFragment quickEntry) {
        this.quickEntry = quickEntry;
    }

    @Override
    public void run() {
        quickEntry.cityText.setText(PreferenceStore.getInstance().getLocationCity());
    }
}
