/*
 * Drop target for the dock and the counterpart of DesktopDropTarget. It draws and clears the
 * dock's icon projection and handles drops into the dock, but leaves the grid, popups and search
 * bar alone. Dropped items are saved with page index 0 in the Dock area.
 */
package app.dragdrop;

import android.graphics.Point;
import android.graphics.PointF;
import android.view.View;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.AppDrawerController;
import com.valdario.launcher.widget.Desktop;
import com.valdario.launcher.widget.Dock;
import com.valdario.launcher.widget.ItemOptionView;

import app.listener.DragHandler;
import app.util.DensityUtils;
import app.util.DockArea;
import app.util.LaunchSource;

public class DockDropTarget implements DragHandler {

    public final DropTargetRegistrar host;
    public final HomeActivity activity;
    public final ItemOptionView optionView;

    public DockDropTarget(DropTargetRegistrar host,
                          HomeActivity activity,
                          ItemOptionView editItem) {
        this.host = host;
        this.activity = activity;
        this.optionView = editItem;
    }

    @Override
    public void onDragStart(LaunchSource source, PointF point) {
        Dock dock = activity.getDock();
        // Previews the landing cell in the dock at the drag's start point.
        dock.updateIconProjection((int) point.x, (int) point.y);
    }

    @Override
    public void onDragMove(LaunchSource source, PointF point) {
    }

    @Override
    public void onDragEnter(LaunchSource source, PointF point) {
        activity.getDock().clearIconProjection();
        optionView.cancelFolderPreview();
    }

    @Override
    public void onDragLeave(LaunchSource source, PointF point) {
    }

    @Override
    public void onCancel() {
        activity.getDock().clearIconProjection();
    }

    @Override
    public boolean canDrop(LaunchSource source, PointF point, boolean accept) {
        return true;
    }

    @Override
    public void onDropItem(LaunchSource source, PointF point, Item item) {
        // As on the desktop, a drawer item is ignored while the drawer is open and is reset
        // otherwise.
        if (LaunchSource.DRAWER.equals(source)) {
            AppDrawerController controller = activity.getAppDrawer();
            if (controller._isOpen) {
                return;
            }
            item.reset();
        }

        int finalX = (int) point.x;
        int finalY = (int) point.y;

        // When a free cell at the drop point takes the item, both containers commit their pending
        // item and the item is stored with page 0 and DockArea.Dock.
        if (activity.getDock().addItemToPoint(item, finalX, finalY)) {
            activity.getDesktop().consumeLastItem();
            activity.getDock().consumeLastItem();
            HomeActivity.desktopItemStore.saveItem(item, 0, DockArea.Dock);
        } else {
            Point pos = new Point();
            // Maps the touch point to a dock cell using the item's span, to find what already sits
            // there.
            activity.getDock().touchPosToCoordinate(pos, finalX, finalY, item._spanX, item._spanY, false);
            View targetView = activity.getDock().coordinateToChildView(pos);

            // No child at that cell means the spot cannot be used, so both containers revert their
            // last item after the toast.
            if (targetView == null) {
                DensityUtils.showToast(activity, R.string.toast_not_enough_space);
                activity.getDesktop().revertLastItem();
                activity.getDock().revertLastItem();
            } else {

                // The dock is passed as both the cell container and the parent view, with page
                // index 0.
                boolean wasHandled = Desktop.handleOnDropOver(
                        activity, item, (Item) targetView.getTag(), targetView,
                        activity.getDock(), 0, DockArea.Dock, activity.getDock());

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
    }

    @Override
    public View getView() {
        return activity.getDock();
    }
}
