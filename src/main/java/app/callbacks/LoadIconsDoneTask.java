package app.callbacks;

import com.valdario.launcher.activity.LoadActivity;

public class LoadIconsDoneTask implements Runnable {
    public final IconsLoadCallback owner;

    public LoadIconsDoneTask (IconsLoadCallback owner) {
        this.owner = owner;
    }

    /**
     * Continues startup on the UI thread once the icon pack has been unpacked or failed to unpack.
     */
    @Override
    public void run() {
        LoadActivity.callLoadDesktopItems(owner.activity);
    }
}
