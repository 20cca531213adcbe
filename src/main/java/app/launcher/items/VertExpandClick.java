/*
 * Resize listener fixed to a delta of one row and no columns; ResizeClick does all the click work.
 */
package app.launcher.items;

import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

/**
 * Resize button: grows the widget by one row.
 */
public final class VertExpandClick extends ResizeClick {
    public VertExpandClick(Item item, FrameLayout layout, ExpandHider hideCallback) {
        super(item, layout, hideCallback, 0, 1);
    }
}
