/*
 * Receives icon actions from an IconFragment's adapter; plain clicks are ignored, while a long
 * click dispatches an L_Theme_Center tracking event labelled typeName_iconId and opens the icon in
 * the host activity.
 */
package app.home;

import android.view.View;

import app.iconlist.adapter.IconAdapter;
import app.tracking.EventDispatcher;
import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.model.IconModel;

public class ThemeIconListener implements IconAdapter.IconActionListener {

    public final IconFragment fragment;

    public ThemeIconListener(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIconClick(View view, IconModel icon) {

    }

    @Override
    public void onIconLongClick(View view, IconModel icon) {
        // The cast requires the host to be a ThemeListActivity.
        EventDispatcher.dispatch("L_Theme_Center",
                "Icon_Click", icon.typeName + "_" + icon.iconId, 0L);
        ((ThemeListActivity)fragment.getActivity()).openIcon(icon);
    }
}
