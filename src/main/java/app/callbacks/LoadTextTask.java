/*
 * Runnable that sets the loading screen's text label to the string captured when it was built.
 */
package app.callbacks;

import com.valdario.launcher.activity.LoadActivity;

public class LoadTextTask implements Runnable {
    public final LoadActivity activity;
    public final String text;

    public LoadTextTask (LoadActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        LoadActivity.getLoadingText(activity).setText(text);
    }
}
