package app.iconlist.adapter;

import android.view.View;

import com.valdario.launcher.model.IconModel;

/**
 * Passes a tap on an icon row to the adapter's listener.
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
