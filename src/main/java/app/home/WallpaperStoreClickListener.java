/*
 * Handles taps on wallpaper items in the host fragment's ResMode list by logging a store click and
 * opening that package's store page; long presses do nothing.
 */
package app.home;

import android.view.View;

import app.iconlist.adapter.ResModeAdapter;
import app.tracking.EventDispatcher;
import app.util.AppUtils;
import com.valdario.launcher.model.ResMode;

public class WallpaperStoreClickListener implements ResModeAdapter.OnItemActionListener {
    public final WallpaperTypeFragment host;

    public WallpaperStoreClickListener(WallpaperTypeFragment host) {
        this.host = host;
    }

    /**
     * Each tap logs an event and opens the store page for the wallpaper's package. The hosting
     * activity stays open.
     */
    @Override
    public void onItemClick(View v, ResMode mode) {
        EventDispatcher.dispatch("L_Wallpaper_Store", "Single_Click", mode
                .pkgName, 0);
        // Uses the host fragment's current context, which is null if the fragment is detached at
        // tap time.
        AppUtils.openStorePage(host.getContext(), mode.pkgName);
    }

    @Override
    public void onItemLongClick(View v, ResMode s) {

    }
}
