/*
 * Forwards one download progress value. Without autoApply it goes to the popup; otherwise it is
 * sent as a percentage of the stored length.
 */
package app.callbacks;

import com.valdario.launcher.activity.WallpaperDetailActivity;

public class WallpaperProgressTask implements Runnable {
    public final WallpaperDownloadCallback owner;
    public final int progress;

    public WallpaperProgressTask (WallpaperDownloadCallback owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (!owner.autoApply) {
            WallpaperDetailActivity.getLoadingPopup(owner.activity).setProgress(progress);
        } else if (WallpaperDetailActivity.getUnlockDelay(owner.activity) > 0 && owner.autoApply) {
            // The 100L makes the product a long, so it cannot overflow an int, e.g. 512 of 2048
            // gives 25. The check before it avoids dividing by zero until a length is stored.
            WallpaperDetailActivity.callUpdateProgress(owner.activity, (int) (progress * 100L / WallpaperDetailActivity.getUnlockDelay(owner.activity)));
        }
    }
}
