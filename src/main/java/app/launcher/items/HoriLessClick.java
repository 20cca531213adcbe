/*
 * Click listener for a widget's shrink-width button. When the button is fully shown, it narrows
 * the item by one column, lays the item out again through ItemViewFactory and restarts the delayed
 * hide of the resize buttons.
 */
package app.launcher.items;

import android.view.View;
import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

public final class HoriLessClick implements View.OnClickListener {
    public final Item item;
    public final FrameLayout layout;
    /**
     * Typed as a plain Runnable, so any hide action can be passed; this same object is the one
     * each click removes and then posts again.
     */
    public final Runnable hideCallback;

    public HoriLessClick(Item item, FrameLayout layout, Runnable hideCallback) {
        this.item = item;
        this.layout = layout;
        this.hideCallback = hideCallback;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the button is scaled below full size, so a hidden or half-shown
        // control does nothing.
        if (view.getScaleX() < 1.0F) {
            return;
        }
        // Shrinks the widget by one column; placeOnPage raises a span of 0 back to 1.
        item.setSpanX(item.getSpanX() - 1);
        ItemViewFactory.placeItem(layout, item);
        // Cancelling before reposting restarts the 2 s hide timer from this click instead of
        // queuing a second hide.
        layout.removeCallbacks(hideCallback);
        layout.postDelayed(hideCallback, 2000L);
    }
}
