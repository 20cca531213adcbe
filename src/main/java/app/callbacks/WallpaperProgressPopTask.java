/*
 * Runs when the download length is known. Without autoApply it shows the loading popup over the
 * detail root and sets its maximum to the length. In either mode it stores the length through
 * setUnlockDelay, which WallpaperProgressTask divides by.
 */
package app.callbacks;

import com.valdario.launcher.activity.WallpaperDetailActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

public class WallpaperProgressPopTask implements Runnable {
    public final WallpaperDownloadCallback owner;
    public final int length;

    public WallpaperProgressPopTask (WallpaperDownloadCallback owner, int length) {
        this.owner = owner;
        this.length = length;
    }

    @Override
    public void run() {
        if (!owner.autoApply) {
            WallpaperDetailActivity.getLoadingPopup(owner.activity).showPopWindow(owner.activity.findViewById(R.id.detail_pre_root));
            WallpaperDetailActivity.getLoadingPopup(owner.activity).initMax(length);
        }
        WallpaperDetailActivity.setUnlockDelay(owner.activity, length);
    }
}
