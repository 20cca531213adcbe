/*
 * Thread that simulates a back key press through Instrumentation. The synchronous key injection
 * cannot be called from the main application thread, so this work runs on its own thread.
 */
package app.callbacks;

import android.app.Instrumentation;
import android.util.Log;
import android.view.KeyEvent;

import com.valdario.launcher.activity.PullDownActivity;

public class BackKeyThread extends Thread {
    public final PullDownActivity activity;

    public BackKeyThread(PullDownActivity activity) {
        this.activity = activity;
    }

    // Injects a back key press.
    @Override
    public void run() {
        try {
            Instrumentation inst = new Instrumentation();
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
        } catch (Exception e) {
            // Any failure is only logged with the exception text, and the thread then ends.
            Log.e("Exception when onBack", e.toString());
        }
    }
}
