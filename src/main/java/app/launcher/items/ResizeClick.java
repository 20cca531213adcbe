/*
 * Shared click logic for the widget resize buttons: each instance adds a fixed column and row
 * delta to the item's span, lays the item out again and pushes back the delayed hide of the
 * buttons, so repeated clicks keep them on screen.
 */
package app.launcher.items;

import android.view.View;
import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

/**
 * Resize button of a widget: changes its span by one column or row, as HoriLessClick does
 * to shrink it by a column.
 */
public class ResizeClick implements View.OnClickListener {
    public final Item item;
    public final FrameLayout layout;
    public final ExpandHider hideCallback;
    public final int columns;
    public final int rows;

    public ResizeClick(Item item, FrameLayout layout, ExpandHider hideCallback, int columns, int rows) {
        this.item = item;
        this.layout = layout;
        this.hideCallback = hideCallback;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public void onClick(View view) {
        if (view.getScaleX() < 1.0F) {
            return;
        }
        // No bounds are checked here: for example, a 2×2 widget clicked through VertLessClick
        // becomes 2×1 and is placed with that span.
        item.setSpanX(item.getSpanX() + columns);
        item.setSpanY(item.getSpanY() + rows);
        ItemViewFactory.placeItem(layout, item);
        layout.removeCallbacks(hideCallback);
        layout.postDelayed(hideCallback, 2000L);
    }
}
