package app.boost.anim;

import android.app.Activity;
import android.content.Intent;

/**
 * Returns a clean size of 0 with RESULT_OK, then finishes with the activity's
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
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finishWithAnimation();
    }
}
