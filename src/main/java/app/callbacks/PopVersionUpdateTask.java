/*
 * Runnable that builds a version update popup for the outer callback's activity and passes that
 * activity's launcher view to showPopWindow.
 */
package app.callbacks;

import com.valdario.launcher.widget.PopVersionUpdate;

public class PopVersionUpdateTask implements Runnable {
    public final VersionCheckCallback outer;

    public PopVersionUpdateTask(VersionCheckCallback outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        PopVersionUpdate popVersionUpdate = new PopVersionUpdate(outer.activity);
        popVersionUpdate.showPopWindow(outer.activity.getLauncherView());
    }
}
