/*
 * Retries loading when the error text is tapped; it depends on errorShown, which loadContent sets
 * only when it finds no network, so taps act only after that flag was set.
 */
package app.home;

import android.view.View;

public class WallpaperListErrorClickListener implements View.OnClickListener{

    public final WallpaperListFragment fragment;
    public WallpaperListErrorClickListener(WallpaperListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(View v) {
        // Acts only while an error is shown. It hides the error and clears the flag before
        // reloading, so the next failure can show it again.
        if(WallpaperListFragment.isErrorShown(fragment)) {
            WallpaperListFragment.getErrorView(fragment).setVisibility(View.GONE);
            WallpaperListFragment.setErrorShown(fragment,false);
            WallpaperListFragment.reload(fragment);
        }
    }
}
