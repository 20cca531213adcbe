/*
 * Implemented by containers; WidgetLongClick subclasses such as CustomViewLongClick receive one in
 * their constructor.
 */
package app.launcher.items;

import android.view.View;

import com.valdario.launcher.model.Item;

/**
 * The container a drag starts from: it is told the item and view being dragged, so it can take
 * the view away and later consume or revert it.
 */
public interface DragTarget {
    void setLastItem(Item item, View view);
}
