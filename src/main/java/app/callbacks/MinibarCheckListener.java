/*
 * Copies each change of a checkbox's state into its MinibarItem's checked field, so the item
 * always holds the current toggle.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.valdario.launcher.activity.MinibarEditActivity;

public class MinibarCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MinibarEditActivity.MinibarItem item;

    public MinibarCheckListener(MinibarEditActivity.MinibarItem item) {
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.item.checked = isChecked;
    }
}
