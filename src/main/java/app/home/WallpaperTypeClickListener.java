/*
 * On a tap in the wallpaper type list, logs a List_Click event with the type's name, then opens
 * WallPaperCategoryActivity with the tapped WallpaperType. A long press does nothing.
 */
package app.home;

import android.view.View;

import com.valdario.launcher.activity.WallPaperCategoryActivity;
import com.valdario.launcher.model.WallpaperType;

import app.iconlist.adapter.WallpaperTypeAdapter;
import app.tracking.EventDispatcher;

public class WallpaperTypeClickListener implements WallpaperTypeAdapter.WallpaperTypeListener{

    public final ResCategoryFragment fragment;
    public WallpaperTypeClickListener(ResCategoryFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, WallpaperType item) {
        EventDispatcher.dispatch("L_Wallpaper_Store","List_Click",item.name,0L);
        // The event is sent before the activity starts.
        fragment.startActivityWithParcel(WallPaperCategoryActivity.class,item);
    }

    @Override
    public void onItemLongClick(View view, WallpaperType mode) {

    }
}
