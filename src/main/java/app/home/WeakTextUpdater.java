package app.home;

/**
 * 刷新快捷入口页的星期文本。
 */
public class WeakTextUpdater implements Runnable {

    public final QuickEntryFragment quickEntry;
    public final String text;

    public WeakTextUpdater(QuickEntryFragment quickEntry, String text) {
        this.quickEntry = quickEntry;
        this.text = text;
    }

    @Override
    public void run() {
        // Any exception from setText, such as weakText not yet bound, is printed instead of
        // thrown.
        try {
            quickEntry.weakText.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
