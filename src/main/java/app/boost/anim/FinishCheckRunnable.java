/*
 * Ends BoostCleanActivity once no clean needs animating. When launched from the left, it waits one
 * second and then FinishResultRunnable returns a cleansize of 0. Otherwise it sends message 18
 * with -1L to the home activity's handler and finishes at once.
 */
package app.boost.anim;

import android.os.Message;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.clean.boostclean.BoostCleanActivity;

public class FinishCheckRunnable implements Runnable {

    public final BoostCleanActivity activity;

    public FinishCheckRunnable(BoostCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (BoostCleanActivity.isFromLeft(activity)) {
            BoostCleanActivity.getHandler(activity).postDelayed(new FinishResultRunnable(this), 1000L);
        } else {
            Message message = Message.obtain();
            message.what = 18;
            // -1L is boxed as a Long, the same type as the size sent by CleanAnimationListener's
            // message 18.
            message.obj = -1L;
            AppObject.getHomeActivity().getHandler().sendMessage(message);
            activity.finishWithAnimation();
        }
    }
}
