/*
 * Forwards a tap on a game row to the adapter's listener with the bound position, and does nothing
 * if no listener is set.
 */
package app.iconlist.adapter;

import android.view.View;

public class GameClickListener implements View.OnClickListener {
    public final GameAdapter adapter;
    public final int position;

    public GameClickListener(GameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (GameAdapter.getListener(adapter) != null) {
            GameAdapter.getListener(adapter).onGameClick(position);
        }
    }
}
