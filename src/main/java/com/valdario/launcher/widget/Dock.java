/*
 * Holds the dock's item views in a grid of cells, built from the items stored for page 0 of the
 * dock area. Items land either at a given cell, which also stores them, or under a touch point,
 * which leaves storing to the caller. While an item is dragged out, its view and item are held so
 * the drag can be undone or made final.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;

import app.launcher.items.DragTarget;
import app.launcher.items.ItemViewFactory;
import app.setup.AppEnvironment;
import app.util.DockArea;
import app.util.LaunchSource;

/**
 * The row of cells under the desktop, stored as page 0 of the dock area.
 */
public class Dock extends CellContainer implements DragTarget {

    /**
     * Set through setHome; none of the methods shown read it.
     */
    public HomeActivity home;
    /**
     * The view and item dragged out of the dock, held until consumeLastItem or revertLastItem
     * clears them.
     */
    public View lastView;
    public Item lastItem;

    public Dock(Context context) {
        super(context);
    }

    public Dock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHome(HomeActivity home) {
        this.home = home;
    }

    /**
     * Rebuilds the dock from the item store.
     */
    public void initDock() {
        removeAllViews();
        // The grid size is set before any view is added, so stored positions are checked against
        // the current column and row counts.
        setGridSize(AppEnvironment.getStorage().getDockColumns(), AppEnvironment.getStorage().getDockRows());
        for (Item item : HomeActivity.desktopItemStore.getItems(0, DockArea.Dock)) {
            addItemView(item);
        }
    }

    public boolean addItemView(Item item) {
        View view = ItemViewFactory.createItemView(getContext(), this, LaunchSource.DESKTOP, item);
        // False when the factory returns no view or the grid refuses the span.
        return view != null && addViewToGrid(view, item._x, item._y, item._spanX, item._spanY);
    }

    /**
     * Places the item at the free cells under the point; the caller stores it.
     */
    public boolean addItemToPoint(Item item, int x, int y) {
        Point cell = new Point();
        touchPosToCoordinate(cell, x, y, item._spanX, item._spanY, true);
        // A column of -1 means no free cell fits the span under the point; the item is left
        // unchanged.
        if (cell.x == -1) {
            return false;
        }
        item._x = cell.x;
        item._y = cell.y;
        return addItemView(item);
    }

    /**
     * Places the item at the cell and stores it in the dock.
     */
    public boolean addItemToCell(Item item, int x, int y) {
        item._x = x;
        item._y = y;
        if (addItemView(item)) {
            // The item is stored only once its view has been placed, so a failed placement leaves
            // the store untouched.
            HomeActivity.desktopItemStore.saveItem(item, 0, DockArea.Dock);
            return true;
        }
        return false;
    }

    public void removeItem(View view, boolean animate) {
        if (view != null) {
            removeView(view);
        }
    }

    @Override
    public void setLastItem(Item item, View view) {
        lastItem = item;
        lastView = view;
        // The view leaves the grid as the drag starts; revertLastItem can put it back at the
        // item's coordinates.
        removeItem(view, false);
    }

    /**
     * After this, revertLastItem has nothing to restore.
     */
    public void consumeLastItem() {
        lastItem = null;
        lastView = null;
    }

    public void revertLastItem() {
        if (lastView != null) {
            addViewToGrid(lastView, lastItem._x, lastItem._y, lastItem._spanX, lastItem._spanY);
        }
        // Cleared in every case, so a second revert does nothing.
        consumeLastItem();
    }
}
