/*
 * Reuses WidgetLongClick unchanged for custom views, passing the container, item and drag target
 * straight to its constructor.
 */
package app.launcher.items;

import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

/**
 * A long press on the custom view drags its whole container, as a widget's does.
 */
public class CustomViewLongClick extends WidgetLongClick {
    public CustomViewLongClick(FrameLayout container, Item item, DragTarget dragTarget) {
        super(container, item, dragTarget);
    }
}
