/*
 * Renames an item. editItem remembers the item and opens the edit dialog with this object as the
 * listener. onMessage applies the entered label, saves it, and swaps the item's view in its
 * container so the new label shows.
 */
package app.dragdrop;

import android.graphics.Point;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.widget.Desktop;
import com.valdario.launcher.widget.Dock;

import app.listener.MessageListener;
import app.setup.AppEnvironment;
import app.util.DockArea;

public class ItemEditCallback implements MessageListener {
    public HomeActivity activity;

    public Item item;

    public ItemEditCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void editItem(Item item) {
        this.item = item;
        AppEnvironment.getActionHandler().launchItemWithListener(activity,
                item, this);
    }

    @Override
    public void onMessage(String message) {
        // item is set only by editItem, so onMessage must follow an editItem call.
        this.item.setLabel(message);
        AppEnvironment.getDesktopStore().saveItem(this.item);

        // _x and _y are the item's cell; they serve both to find the old view and to re-add the
        // item at the same cell.
        Point initialPos = new Point(this.item._x, this.item._y);

        // The label is already saved at this point, so a null location keeps the new label but
        // skips the view refresh.
        if (this.item._location == null)
            return;

        if (this.item._location.equals(DockArea.Desktop)) {
            Desktop desktop = activity.getDesktop();
            // On the desktop, only the current page is searched for the old view.
            desktop.removeItem(desktop.getCurrentPage().coordinateToChildView(
                    initialPos), false);
            desktop.addItemToCell(this.item, this.item._x, this.item._y);
        } else {
            // Any location other than Desktop is treated as the dock.
            Dock dock = activity.getDock();
            activity.getDock().removeItem(dock.coordinateToChildView(initialPos),
                    false);
            dock.addItemToCell(this.item, this.item._x, this.item._y);
        }
    }

}
