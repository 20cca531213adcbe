/*
 * Long-click listener that starts a desktop drag of a widget's item; whichever view was pressed,
 * the DragHelper listener is invoked on the container, so the container rather than the pressed
 * child is what gets dragged.
 */
package app.launcher.items;

import android.view.View;
import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

import app.util.DragHelper;
import app.util.LaunchSource;

/**
 * A long press on the widget drags its whole container, like an icon's long press.
 */
public class WidgetLongClick implements View.OnLongClickListener {
    public final FrameLayout container;
    public final Item item;
    public final DragTarget dragTarget;

    public WidgetLongClick(FrameLayout container, Item item, DragTarget dragTarget) {
        this.container = container;
        this.item = item;
        this.dragTarget = dragTarget;
    }

    @Override
    public boolean onLongClick(View view) {
        // A fresh listener is built on every press, and its result tells Android whether the long
        // click was consumed.
        return DragHelper.createLongClickListener(item, LaunchSource.DESKTOP, dragTarget).onLongClick(container);
    }
}
