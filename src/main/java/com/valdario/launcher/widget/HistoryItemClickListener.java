/*
 * Click handler for one history row. It keeps the row position and, on click, looks up that row's
 * name in the owner's list at click time and passes it to the owner's listener, if one is set.
 */
package com.valdario.launcher.widget;

import android.view.View;

public class HistoryItemClickListener implements View.OnClickListener {
    private final PopSearchHistory         owner;
    private final int                      position;

    public HistoryItemClickListener(PopSearchHistory owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(owner.history.getNames().get(position));
        }
    }
}
