/*
 * Shows a group's items in a grid of square cells, centred above the group's icon and kept inside
 * this view. Each call rebuilds the grid from scratch. While shown, the view takes every touch and
 * closes on the first release.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.valdario.launcher.model.Item;

import app.launcher.items.DragTarget;
import app.launcher.items.ItemViewFactory;
import app.util.LaunchSource;

/**
 * The opened group: its items in a small grid above the group's icon. A tap outside, or back,
 * collapses it.
 */
public class GroupPopupView extends FrameLayout {

    public CellContainer grid;
    public boolean isShowing;

    public GroupPopupView(Context context) {
        super(context);
    }

    public GroupPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showPopup(Item group, View itemView, DragTarget dragTarget) {
        // Clears any grid already shown, so only one group is ever open.
        collapse();
        int count = group.getGroupItems().size();
        // At most three columns. For 5 items: columns 3, rows (5 + 2) / 3 = 2; an empty group
        // still gets a 1 by 1 grid.
        int columns = Math.max(1, Math.min(count, 3));
        int rows = Math.max(1, (count + columns - 1) / columns);
        // The larger side of the icon, so every cell is a square at least as big as the icon.
        int cell = Math.max(itemView.getWidth(), itemView.getHeight());
        grid = new CellContainer(getContext());
        grid.setGridSize(columns, rows);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(220, 40, 40, 40));
        background.setCornerRadius(cell / 6f);
        grid.setBackground(background);
        for (int i = 0; i < count; i++) {
            View view = ItemViewFactory.createItemView(getContext(), dragTarget, LaunchSource.DESKTOP, group.getGroupItems().get(i));
            if (view != null) {
                // Items fill row by row: item 4 of 5 goes to column 1, row 1. An item the factory
                // can't build leaves its cell empty.
                grid.addViewToGrid(view, i % columns, i / columns, 1, 1);
            }
        }
        int[] itemPos = new int[2];
        int[] ownPos = new int[2];
        itemView.getLocationInWindow(itemPos);
        getLocationInWindow(ownPos);
        LayoutParams lp = new LayoutParams(columns * cell, rows * cell);
        // Centres the popup on the icon horizontally, then clamps it between 0 and this view's
        // width minus the popup's width.
        lp.leftMargin = Math.max(0, Math.min(itemPos[0] - ownPos[0] + itemView.getWidth() / 2 - lp.width / 2, getWidth() - lp.width));
        // Sits just above the icon; with too little room above, it is pinned to the top and may
        // cover the icon.
        lp.topMargin = Math.max(0, itemPos[1] - ownPos[1] - lp.height);
        addView(grid, lp);
        setVisibility(VISIBLE);
        isShowing = true;
    }

    public void collapse() {
        removeAllViews();
        grid = null;
        isShowing = false;
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any release collapses it, inside or outside the grid.
        if (isShowing && event.getAction() == MotionEvent.ACTION_UP) {
            collapse();
        }
        // True while shown, so later events of the gesture still arrive here; once hidden, touches
        // are not consumed.
        return isShowing;
    }
}
