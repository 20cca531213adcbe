/*
 * Keeps listeners behind weak references and calls each live one with this notifier and a
 * parameter. Listeners whose referents have been garbage collected are removed from the list
 * during that same pass.
 */
package app.cleaner;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public class Notifier {
    public static final String TAG = "v";
    public boolean notifying = false;
    public LinkedList<WeakReference<ChangeListener>> listeners;

    public Notifier() {
        listeners = new LinkedList<WeakReference<ChangeListener>>();
    }


    public void notifyListeners(Object param) {
        // Holding the lock on this for the whole pass keeps two notifications from interleaving;
        // notifying is true only while a pass runs.
        synchronized (this) {
            notifying = true;
            Iterator<WeakReference<ChangeListener>> iter = listeners.iterator();

            while (iter.hasNext()) {
                ChangeListener listener = iter.next().get();

                if (listener == null) {
                    Log.i(TAG, "remove because of GC");
                    iter.remove();
                } else {
                    listener.onChanged(this, param);
                }
            }
            notifying = false;
        }
    }
}
