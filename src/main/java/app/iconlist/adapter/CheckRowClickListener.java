/*
 * The toggle goes through setChecked, so the box's CheckChangeListener runs and updates the
 * adapter's single selection.
 */
package app.iconlist.adapter;

import android.view.View;

/**
 * Toggles the row's checkbox when the row is tapped.
 */
public class CheckRowClickListener implements View.OnClickListener {
    public final IconAdapter adapter;
    public final IconAdapter.IconViewHolder holder;

    public CheckRowClickListener(IconAdapter adapter, IconAdapter.IconViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
