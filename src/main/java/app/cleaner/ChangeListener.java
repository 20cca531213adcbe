package app.cleaner;

/**
 * Callback from Notifier. pcaller is the notifier that fired it.
 */
public interface ChangeListener {
    public void onChanged(Notifier pcaller, Object param);
}
