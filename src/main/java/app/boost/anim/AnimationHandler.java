package app.boost.anim;

import android.os.Handler;
import android.os.Message;

import app.util.BackgroundExecutor;

public class AnimationHandler extends Handler {
    public final BoostCleanPopup animator;
    public AnimationHandler(BoostCleanPopup animator) {
        super();
        this.animator = animator;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 0 stops the boost icon's animation. what 1 runs the popup clean on a background
        // thread.
        switch (msg.what) {
            case 0:
                BoostCleanPopup.getBoostIcon(animator).clearAnimation();
                break;
            case 1:
                BackgroundExecutor.execute(new PopupCleanRunnable(this));
                break;
        }
    }
}
