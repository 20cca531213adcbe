/*
 * Runnable that destroys the game activity's web view and then clears the field. If the field is
 * already null, the exception is caught and printed, and the field stays null.
 */
package app.callbacks;

import com.valdario.launcher.activity.GameActivity;

public class GameDestroyTask implements Runnable {
    public final GameActivity activity;

    public GameDestroyTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.webView.destroy();
            activity.webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
