/*
 * Runnable that writes a date string into the quick entry page's date view when run, printing and
 * swallowing any exception so the posting thread's loop keeps going.
 */
package app.home;

/**
 * 刷新快捷入口页的日期文本。
 */
public class DateTextUpdater implements Runnable {

    public final QuickEntryFragment quickEntry;
    public final String text;

    public DateTextUpdater(QuickEntryFragment quickEntry, String text) {
        this.quickEntry = quickEntry;
        this.text = text;
    }

    @Override
    public void run() {
        try {
            quickEntry.dateText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
