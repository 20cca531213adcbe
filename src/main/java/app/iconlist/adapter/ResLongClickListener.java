package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.ResMode;

public class ResLongClickListener implements View.OnLongClickListener {
    public final ResModeAdapter adapter;
    public final ResMode mode;

    public ResLongClickListener(ResModeAdapter adapter, ResMode mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public boolean onLongClick(View v) {
        ResModeAdapter.getListener(adapter).onItemLongClick(v, mode);
        // Returning false leaves the long press unconsumed, so a click can follow it and
        // onItemClick may also fire.
        return false;
    }
}
