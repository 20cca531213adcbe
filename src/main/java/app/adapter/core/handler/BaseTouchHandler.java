/*
 * Touch hook for a row, also given the MotionEvent, that returns a boolean as View.OnTouchListener
 * does.
 */
package app.adapter.core.handler;

import android.view.MotionEvent;
import android.view.View;

import app.adapter.core.ItemRegistry;
import app.adapter.core.ListItem;

public abstract class BaseTouchHandler {
    public abstract boolean onTouch(View view, MotionEvent event, int position, ItemRegistry<?> registry, ListItem item);
}
