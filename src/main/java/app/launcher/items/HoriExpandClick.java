package app.launcher.items;

import android.view.View;
import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

/**
 * Resize button: grows the widget by one column, as ExpandClickListener does for columns.
 */
public final class HoriExpandClick implements View.OnClickListener {
    public final Item item;
    public final FrameLayout layout;
    public final ExpandHider hideCallback;

    public HoriExpandClick(Item item, FrameLayout layout, ExpandHider hideCallback) {
        this.item = item;
        this.layout = layout;
        this.hideCallback = hideCallback;
    }

    @Override
    public void onClick(View view) {
        if (view.getScaleX() < 1.0F) {
            return;
        }
        item.setSpanX(item.getSpanX() + 1);
        ItemViewFactory.placeItem(layout, item);
        layout.removeCallbacks(hideCallback);
        layout.postDelayed(hideCallback, 2000L);
    }
}
