/*
 * Deferred task that runs ItemViewFactory.refreshWidget for one item; posting it on the view
 * delays the refresh until after the widget view has been attached.
 */
package app.launcher.items;

import com.valdario.launcher.model.Item;

/**
 * Posted on a new widget view: once it is attached, the provider gets the widget's cell size.
 */
public class WidgetPostAction implements Runnable {
    public final Item item;

    public WidgetPostAction(Item item) {
        this.item = item;
    }

    @Override
    public void run() {
        ItemViewFactory.refreshWidget(item);
    }
}
