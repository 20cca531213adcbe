package app.callbacks;

import com.valdario.launcher.activity.WallpaperDetailActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

public class WallpaperProgressPopTask implements Runnable {
    public final WallpaperDownloadCallback owner;
    public final int progress;

    public WallpaperProgressPopTask (WallpaperDownloadCallback owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    /**
     * The value is the total length passed to onLength. It becomes both the popup maximum and the
     * unlock delay, which WallpaperProgressTask divides by.
     */
    @Override
    public void run() {
        if (!owner.autoApply) {
            WallpaperDetailActivity.getLoadingPopup(owner.activity).showPopWindow(owner.activity.findViewById(R.id.detail_pre_root));
            WallpaperDetailActivity.getLoadingPopup(owner.activity).initMax(progress);
        }
        WallpaperDetailActivity.setUnlockDelay(owner.activity, progress);
    }
}
