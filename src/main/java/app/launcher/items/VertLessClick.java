/*
 * Resize listener that takes one row off the widget's height; ResizeClick applies the delta and
 * places the item again.
 */
package app.launcher.items;

import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

/**
 * Resize button: shrinks the widget by one row.
 */
public final class VertLessClick extends ResizeClick {
    public VertLessClick(Item item, FrameLayout layout, ExpandHider hideCallback) {
        super(item, layout, hideCallback, 0, -1);
    }
}
