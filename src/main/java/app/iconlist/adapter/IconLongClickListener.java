package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.IconModel;

/**
 * Passes a long press on an icon row to the adapter's listener.
 */
public class IconLongClickListener implements View.OnLongClickListener {
    public final IconAdapter adapter;
    public final IconModel icon;

    public IconLongClickListener(IconAdapter adapter, IconModel icon) {
        this.adapter = adapter;
        this.icon = icon;
    }

    @Override
    public boolean onLongClick(View v) {
        IconAdapter.getListener(adapter).onIconLongClick(v, icon);
        // Returning false leaves the long press unconsumed, so a click can follow it and
        // onIconClick may also fire.
        return false;
    }
}
