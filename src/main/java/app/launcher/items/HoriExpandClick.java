/*
 * Resize listener fixed to a delta of one column and no rows; all of its click handling comes from
 * ResizeClick.
 */
package app.launcher.items;

import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

/**
 * Resize button: grows the widget by one column.
 */
public final class HoriExpandClick extends ResizeClick {
    public HoriExpandClick(Item item, FrameLayout layout, ExpandHider hideCallback) {
        super(item, layout, hideCallback, 1, 0);
    }
}
