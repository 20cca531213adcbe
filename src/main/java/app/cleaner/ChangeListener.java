package app.cleaner;

/**
 * Callback from a Notifier, which passes itself as notifier.
 */
public interface ChangeListener {
    public void onChanged(Notifier notifier, Object param);
}
