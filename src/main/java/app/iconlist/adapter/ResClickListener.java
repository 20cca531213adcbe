/*
 * Passes a tap, with the view and its captured ResMode, to the ResModeAdapter's listener, which
 * must be set because it is called without a check.
 */
package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.ResMode;

public class ResClickListener implements View.OnClickListener {
    public final ResModeAdapter adapter;
    public final ResMode mode;

    public ResClickListener(ResModeAdapter adapter, ResMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        ResModeAdapter.getListener(adapter).onItemClick(v, mode);
    }
}
