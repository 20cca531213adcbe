/*
 * Keeps at most one wallpaper check box checked by holding the checked box in the adapter's list.
 */
package app.iconlist.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final WallpaperAdapter owner;
    public final WallpaperAdapter.WallpaperHolder holder;

    public CheckedChangeListener(WallpaperAdapter owner, WallpaperAdapter.WallpaperHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checking a new box first removes and unchecks the box held before. Because that box
            // is removed first, its own unchecked callback finds it already gone.
            if (WallpaperAdapter.getCheckBoxes(owner).size() == 1) {
                final CheckBox checkBox = (CheckBox) WallpaperAdapter.getCheckBoxes(owner).remove(0);
                checkBox.setChecked(false);
            }
            WallpaperAdapter.getCheckBoxes(owner).add(holder.checkBox);
        } else {
            if (WallpaperAdapter.getCheckBoxes(owner).contains(holder.checkBox)) {
                // Index 0 is taken to be this box, the list's only entry.
                WallpaperAdapter.getCheckBoxes(owner).remove(0);
            }
        }
    }
}
