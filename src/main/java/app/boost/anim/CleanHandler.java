/*
 * Handler for BoostCleanActivity. Message 1 hands an ActivityCleanRunnable to BackgroundExecutor,
 * keeping the clean off this handler's thread, and all other message codes are ignored.
 */
package app.boost.anim;

import android.os.Handler;
import android.os.Message;

import com.valdario.launcher.clean.boostclean.BoostCleanActivity;

import app.util.BackgroundExecutor;

public class CleanHandler extends Handler {

    public final BoostCleanActivity activity;

    public CleanHandler(BoostCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            BackgroundExecutor.execute(new ActivityCleanRunnable(this));
        }

    }
}
