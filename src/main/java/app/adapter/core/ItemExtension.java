/*
 * Each hook gets the row's view, its position, the registry and the item, plus the MotionEvent for
 * touches; the registry keeps extensions per class in mExtensions.
 */
package app.adapter.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Added to an {@link ItemRegistry} to handle events before its own listeners; true stops the event.
 */
public interface ItemExtension {
    boolean onClick(View view, int position, ItemRegistry<?> registry, ListItem item);

    boolean onLongClick(View view, int position, ItemRegistry<?> registry, ListItem item);

    boolean onTouch(View view, MotionEvent event, int position, ItemRegistry<?> registry, ListItem item);
}
