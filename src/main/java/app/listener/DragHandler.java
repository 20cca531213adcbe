/*
 * Callbacks of a drop target for each stage of a drag, each given the drag's LaunchSource and
 * point; canDrop answers whether a drop is allowed, onDropItem receives the dropped item, and
 * getView supplies the view that sets the points' coordinates.
 */
package app.listener;

import android.graphics.PointF;
import android.view.View;

import com.valdario.launcher.model.Item;

import app.util.LaunchSource;

/**
 * A place an item can be dropped on, told by ItemOptionView how a drag goes. Points are in the
 * coordinates of getView().
 */
public interface DragHandler {
    void onDragStart(LaunchSource source, PointF point);

    void onDragMove(LaunchSource source, PointF point);

    void onDragEnter(LaunchSource source, PointF point);

    void onDragLeave(LaunchSource source, PointF point);

    void onCancel();

    boolean canDrop(LaunchSource source, PointF point, boolean accept);

    void onDropItem(LaunchSource source, PointF point, Item item);

    View getView();
}
