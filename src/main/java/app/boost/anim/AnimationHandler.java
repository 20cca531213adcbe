/*
 * Runs on the thread that builds it and maps two codes from the boost popup to actions: code 0
 * stops the boost icon's animation, and code 1 hands a PopupCleanRunnable holding this handler to
 * the background executor.
 */
package app.boost.anim;

import android.os.Handler;
import android.os.Message;

import app.util.BackgroundExecutor;

public class AnimationHandler extends Handler {
    public final BoostCleanPopup popup;
    public AnimationHandler(BoostCleanPopup popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                BoostCleanPopup.getBoostIcon(popup).clearAnimation();
                break;
            case 1:
                BackgroundExecutor.execute(new PopupCleanRunnable(this));
                break;
        }
    }
}
