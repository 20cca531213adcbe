/*
 * Keeps at most one checked box among the adapter's rows by updating its selectedBoxes list and
 * selectedPosition whenever a row's checkbox changes.
 */
package app.iconlist.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Tracks the checkbox of one row in multi-select mode.
 */
public class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final IconAdapter adapter;
    public final IconAdapter.IconViewHolder holder;
    public final int position;

    public CheckChangeListener(IconAdapter adapter, IconAdapter.IconViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The old box is removed before it is unchecked, so its own listener no longer finds
            // it in the list and only resets selectedPosition to -1; this row then sets the new
            // position.
            if (IconAdapter.getSelectedBoxes(adapter).size() == 1) {
                ((CheckBox) IconAdapter.getSelectedBoxes(adapter).remove(0)).setChecked(false);
            }
            IconAdapter.getSelectedBoxes(adapter).add(holder.checkBox);
            IconAdapter.setSelectedPosition(adapter, position);
        } else {
            if (IconAdapter.getSelectedBoxes(adapter).contains(holder.checkBox)) {
                IconAdapter.getSelectedBoxes(adapter).remove(0);
            }
            IconAdapter.setSelectedPosition(adapter, -1);
        }
    }
}
