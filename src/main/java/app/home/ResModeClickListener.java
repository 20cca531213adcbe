/*
 * On a tap in the resource list, records an analytics event chosen by the fragment's tab, then
 * opens the store page for the item's package name. A long press does nothing.
 */
package app.home;

import android.view.View;

import com.valdario.launcher.model.ResMode;

import app.iconlist.adapter.ResModeAdapter;
import app.tracking.EventDispatcher;
import app.util.AppUtils;

public class ResModeClickListener implements ResModeAdapter.OnItemActionListener{
    public final ResCategoryFragment fragment;
    public ResModeClickListener(ResCategoryFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onItemClick(View view, ResMode item) {
            // Tab ids 1, 2 and 3 each pick their own event label. Any other tab sends no event,
            // but the store page still opens.
            switch (ResCategoryFragment.getTabId(fragment)){
                case 1:
                    EventDispatcher.dispatch("L_Wallpaper_Store","Single_Click",item.pkgName,0L);
                    break;

                case 2:
                    EventDispatcher.dispatch("L_Wallpaper_Store","CM_Theme_Click",item.pkgName,0L);
                    break;

                case 3:
                    EventDispatcher.dispatch("L_Wallpaper_Store","CM_Keyboard_Click",item.pkgName,0L);
                    break;
            }

            // This runs for every tab, after any event has been sent.
            AppUtils.openStorePage(fragment.getContext(), item.pkgName);

    }

    @Override
    public void onItemLongClick(View view, ResMode mode) {

    }
}
