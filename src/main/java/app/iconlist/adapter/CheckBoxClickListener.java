/*
 * Toggles a wallpaper row's check box on tap. It records the row's position as the adapter's
 * selection, or -1 when the box ends up unchecked.
 */
package app.iconlist.adapter;

import android.view.View;

public class CheckBoxClickListener implements View.OnClickListener {

    public final WallpaperAdapter owner;
    public final WallpaperAdapter.WallpaperHolder holder;
    public final int position;

    public CheckBoxClickListener(WallpaperAdapter owner, WallpaperAdapter.WallpaperHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        // This reads the state after the toggle, so the stored index follows the box's new state.
        if (holder.checkBox.isChecked()) {
            WallpaperAdapter.setSelectIndex(owner, position);
        } else {
            WallpaperAdapter.setSelectIndex(owner, -1);
        }
    }
}
