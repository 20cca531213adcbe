/*
 * Passes each preference change object, unchanged, to the inherited notifyListeners.
 */
package app.cleaner;

/**
 * Base of JunkManager: hands each preference change to the registered listeners.
 */
public class BaseJunkManager extends Notifier {

    public void notifyPref(Object param) {
        notifyListeners(param);
    }
}
