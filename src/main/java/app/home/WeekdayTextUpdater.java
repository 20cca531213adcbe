/*
 * Sets a string, fixed at construction, as the quick-entry fragment's weekday text each time it
 * runs, so the update can be handed to a thread or queue and run later.
 */
package app.home;

/**
 * 刷新快捷入口页的星期文本。
 */
public class WeekdayTextUpdater implements Runnable {

    public final QuickEntryFragment quickEntry;
    public final String text;

    public WeekdayTextUpdater(QuickEntryFragment quickEntry, String text) {
        this.quickEntry = quickEntry;
        this.text = text;
    }

    @Override
    public void run() {
        // Any exception from setText, such as weekdayText not yet bound, is printed instead of
        // thrown.
        try {
            quickEntry.weekdayText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
