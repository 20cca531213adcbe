package app.boost.anim;

import android.content.Intent;

/**
 * Returns a clean size of 0 with result code -1 (RESULT_OK), then finishes with the activity's
 * animation.
 */
public class FinishResultRunnable implements Runnable {

    public final FinishCheckRunnable owner;

    public FinishResultRunnable(FinishCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        intent.putExtra("cleansize", 0L);
        owner.activity.setResult(-1, intent);
        owner.activity.finishWithAnimation();
    }
}
