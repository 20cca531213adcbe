/*
 * Drop target for the desktop pager, registered with the item option view. The drag callbacks draw
 * and clear the icon projection, and they show or re-hide the cell grid when the show-grid setting
 * is off. onDropItem places the item in a free cell, or offers it to the item already under the
 * drop point when the cell is taken. It then commits or reverts the pending item on both the
 * desktop and the dock.
 */
package app.dragdrop;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.AppDrawerController;
import com.valdario.launcher.widget.CellContainer;
import com.valdario.launcher.widget.Desktop;
import com.valdario.launcher.widget.ItemOptionView;

import app.listener.DragHandler;
import app.setup.AppEnvironment;
import app.util.DensityUtils;
import app.util.DockArea;
import app.util.LaunchSource;

public class DesktopDropTarget implements DragHandler {

    public final DropTargetRegistrar host;
    public final HomeActivity activity;
    public final ItemOptionView optionView;

    public DesktopDropTarget(DropTargetRegistrar host,
                             HomeActivity activity,
                             ItemOptionView editItem) {
        this.host = host;
        this.activity = activity;
        this.optionView = editItem;
    }

    @Override
    public void onDragStart(LaunchSource source, PointF point) {
        Desktop desktop = activity.getDesktop();
        // Draws the landing preview on the current desktop page at the drag's start point.
        desktop.updateIconProjection((int) point.x, (int) point.y);
    }

    @Override
    public void onDragMove(LaunchSource source, PointF point) {
    }

    @Override
    public void onDragEnter(LaunchSource source, PointF point) {
        // Clears the projection on every page, not only the current one, so none is left on a page
        // turned away from.
        for (CellContainer cell : activity.getDesktop().getPages()) {
            cell.clearIconProjection();
        }

        optionView.cancelFolderPreview();
    }

    @Override
    public void onDragLeave(LaunchSource source, PointF point) {
        activity.dismissPopups();
        activity.getSearchBar().collapse();
        // The grid is forced visible only when the user keeps it hidden; with the setting on, it
        // is already shown.
        if (!AppEnvironment.getStorage().isDesktopShowGrid()) {
            activity.getDock().setHideGrid(false);
            for (CellContainer cell : activity.getDesktop().getPages()) {
                cell.setHideGrid(false);
            }
        }
    }

    @Override
    public void onCancel() {
        for (CellContainer cell : activity.getDesktop().getPages()) {
            cell.clearIconProjection();
        }

        // Re-hides the grid that onDragLeave showed, again only when the setting keeps it hidden.
        if (!AppEnvironment.getStorage().isDesktopShowGrid()) {
            activity.getDock().setHideGrid(true);
            for (CellContainer cell : activity.getDesktop().getPages()) {
                cell.setHideGrid(true);
            }
        }
    }

    @Override
    public boolean canDrop(LaunchSource source, PointF point, boolean accept) {
        // Drops from search skip the item popup; the target accepts every source either way.
        if (!LaunchSource.SEARCH.equals(source))
            activity.getItemOption().showItemPopup(activity);
        return true;
    }

    @Override
    public void onDropItem(LaunchSource source, PointF point, Item item) {
        // An item dragged from the drawer is ignored while the drawer is still open; otherwise the
        // item is reset before placement.
        if (LaunchSource.DRAWER.equals(source)) {
            AppDrawerController controller = activity.getAppDrawer();
            if (controller._isOpen) {
                return;
            }
            item.reset();
        }

        int finalX = (int) point.x;
        int finalY = (int) point.y;

        // On success, the pending item is committed on both desktop and dock, because the code
        // does not check which one it came from, and it is saved under the current page index.
        if (activity.getDesktop().addItemToPoint(item, finalX, finalY)) {
            activity.getDesktop().consumeLastItem();
            activity.getDock().consumeLastItem();
            HomeActivity.desktopItemStore.saveItem(
                    item, activity.getDesktop().getCurrentItem(), DockArea.Desktop);
        } else {
            // The cell is taken. The touch point is converted to a cell coordinate using the
            // item's span, and the child view at that cell, if there is one, is offered the drop
            // through Desktop.handleOnDropOver.
            Point pos = new Point();
            activity.getDesktop().getCurrentPage().touchPosToCoordinate(pos, finalX,
                    finalY, item._spanX, item._spanY, false);

            View targetView = activity.getDesktop().getCurrentPage().coordinateToChildView(pos);
            boolean wasHandled
                    = null != targetView
                    && Desktop.handleOnDropOver(
                    activity, item, (Item) targetView.getTag(), targetView,
                    activity.getDesktop().getCurrentPage(),
                    activity.getDesktop().getCurrentItem(), DockArea.Desktop,
                    activity.getDesktop());

            // Unhandled means the drop failed: the user gets a toast and both containers revert
            // their last item.
            if (wasHandled) {
                activity.getDesktop().consumeLastItem();
                activity.getDock().consumeLastItem();
            } else {
                DensityUtils.showToast(activity, R.string.toast_not_enough_space);
                activity.getDesktop().revertLastItem();
                activity.getDock().revertLastItem();
            }

        }
    }

    @Override
    public View getView() {
        return activity.getDesktop();
    }
}
