/*
 * Forwards a tap on an IconAdapter item to the adapter's item listener, with the position fixed
 * when the listener is created. With no item listener set, the tap does nothing.
 */
package app.home;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    public final NotifyFragment.IconAdapter adapter;
    public final int position;

    public PositionClickListener(NotifyFragment.IconAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemListener != null) {
            adapter.itemListener.onIndexSelected(position);
        }
    }
}
