package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.IconModel;

/**
 * Listener separado para click do item
 */
public class IconClickListener implements View.OnClickListener {
    public final IconAdapter adapter;
    public final IconModel icon;

    public IconClickListener(IconAdapter adapter, IconModel icon) {
        this.adapter = adapter;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        // No null check. IconAdapter only attaches this listener when a listener was set at bind
        // time.
        IconAdapter.getListener(adapter).onIconClick(v, icon);
    }
}
