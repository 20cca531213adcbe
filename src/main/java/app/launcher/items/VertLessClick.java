package app.launcher.items;

import android.view.View;
import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

/**
 * Resize button: shrinks the widget by one row, as ExpandClickListener does for columns.
 */
public final class VertLessClick implements View.OnClickListener {
    public final Item item;
    public final FrameLayout layout;
    public final ExpandHider hideCallback;

    public VertLessClick(Item item, FrameLayout layout, ExpandHider hideCallback) {
        this.item = item;
        this.layout = layout;
        this.hideCallback = hideCallback;
    }

    @Override
    public void onClick(View view) {
        if (view.getScaleX() < 1.0F) {
            return;
        }
        item.setSpanY(item.getSpanY() - 1);
        ItemViewFactory.placeItem(layout, item);
        layout.removeCallbacks(hideCallback);
        layout.postDelayed(hideCallback, 2000L);
    }
}
