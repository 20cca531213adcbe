/*
 * UI-thread step after an icon series is unpacked and scanned. It hides the loading dialog,
 * redraws the icon grid from the scanned files and refreshes the lock state.
 */
package app.callbacks;

import com.valdario.launcher.activity.IconsActivity;

public class IconsRefreshTask implements Runnable {
    public final IconsDownloadCallback owner;

    public IconsRefreshTask (IconsDownloadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.dismissLoadingDialog();
        IconsActivity.getIconAdapter(owner.activity).notifyDataSetChanged();
        IconsActivity.callUpdateLockState(owner.activity);
    }
}
