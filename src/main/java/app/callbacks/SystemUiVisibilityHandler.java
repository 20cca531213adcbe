/*
 * Listener that holds a view and a fixed set of system UI flags, and puts those flags back on the
 * view when the system changes bar visibility.
 */
package app.callbacks;

import android.view.View;

import com.valdario.launcher.activity.PullDownActivity;

public class SystemUiVisibilityHandler implements View.OnSystemUiVisibilityChangeListener {
    public final PullDownActivity activity;
    public final View view;
    public final int visibilityFlags;

    public SystemUiVisibilityHandler(PullDownActivity activity, View view, int visibilityFlags) {
        this.activity = activity;
        this.view = view;
        this.visibilityFlags = visibilityFlags;
    }

    // Re-applies the flags once the system bars show again.
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A cleared FULLSCREEN bit means the status bar is showing again. While the bit is set,
        // nothing is re-applied.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            view.setSystemUiVisibility(visibilityFlags);
        }
    }
}
