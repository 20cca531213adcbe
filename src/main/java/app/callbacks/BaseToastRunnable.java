/*
 * Wraps one toast as a Runnable: each run shows a new toast with the stored text and duration over
 * the stored activity.
 */
package app.callbacks;

import android.widget.Toast;

import com.valdario.launcher.activity.BaseActivity;

public class BaseToastRunnable implements Runnable {
    public final BaseActivity activity;
    public final int duration;
    public final CharSequence text;

    public BaseToastRunnable(BaseActivity activity, CharSequence text, int duration) {
        this.activity = activity;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.text, this.duration).show();
    }
}
