/*
 * Lays child views on a grid of equal cells and records taken cells in occupied, which every add
 * and remove keeps in step with the children's LayoutParams. Placement asks findFreeSpace or
 * touchPosToCoordinate for a cell, then addViewToGrid marks the cells and adds the view; a removal
 * clears the child's cells and marks the remaining children again. onMeasure derives cellWidth and
 * cellHeight from the measured size, so touch conversion and projection only give cells after a
 * measure pass. onDraw adds optional grid lines and the outline of the cell under a drag.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A grid of cellSpanH columns by cellSpanV rows. Each child sits at the cell and span of its
 * LayoutParams, and the container keeps which cells are taken.
 */
public class CellContainer extends ViewGroup {

    public int cellSpanH = 4;
    public int cellSpanV = 4;
    /**
     * Indexed [column][row]; replaced with a fresh array whenever the grid size changes.
     */
    public boolean[][] occupied = new boolean[4][4];
    public int cellWidth;
    public int cellHeight;
    public boolean hideGrid = true;
    // cell under the dragged icon, drawn as an outline while a drag is over this container
    public Point projection;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CellContainer(Context context) {
        super(context);
        init();
    }

    public CellContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // A ViewGroup skips onDraw by default; the grid lines and projection outline need it.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.argb(160, 255, 255, 255));
    }

    /**
     * Sets the grid size; children that no longer fit are removed.
     */
    public void setGridSize(int columns, int rows) {
        // At least one column and row, so onMeasure never divides by zero.
        cellSpanH = Math.max(columns, 1);
        cellSpanV = Math.max(rows, 1);
        occupied = new boolean[cellSpanH][cellSpanV];
        // Walks from the end, so removeViewAt does not shift children still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            // Example: after shrinking to 3 columns, a child at x = 2 with xSpan 2 ends at 4 > 3
            // and is removed.
            if (lp.x + lp.xSpan > cellSpanH || lp.y + lp.ySpan > cellSpanV) {
                removeViewAt(i);
            } else {
                setOccupied(true, lp);
            }
        }
        requestLayout();
    }

    public int getCellSpanH() {
        return cellSpanH;
    }

    public int getCellSpanV() {
        return cellSpanV;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    /**
     * The first free cell, row by row from the top left, or null when the grid is full.
     */
    public Point findFreeSpace() {
        return findFreeSpace(1, 1);
    }

    /**
     * The top-left cell of the first free area of spanX by spanY, row by row, or null.
     */
    public Point findFreeSpace(int spanX, int spanY) {
        // Rows are scanned outside and columns inside, so the result is the topmost, then
        // leftmost, fit; on a 4x4 grid with row 0 full, a 1x1 search returns (0, 1).
        for (int y = 0; y + spanY <= cellSpanV; y++) {
            for (int x = 0; x + spanX <= cellSpanH; x++) {
                Point point = new Point(x, y);
                if (!checkOccupied(point, spanX, spanY)) {
                    return point;
                }
            }
        }
        return null;
    }

    /**
     * True when any cell of the area is taken or lies outside the grid.
     */
    public boolean checkOccupied(Point start, int spanX, int spanY) {
        // Bounds are checked first so the loop below never indexes outside occupied; a zero or
        // negative span counts as taken.
        if (start.x < 0 || start.y < 0 || spanX < 1 || spanY < 1
                || start.x + spanX > cellSpanH || start.y + spanY > cellSpanV) {
            return true;
        }
        for (int x = start.x; x < start.x + spanX; x++) {
            for (int y = start.y; y < start.y + spanY; y++) {
                if (occupied[x][y]) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setOccupied(boolean value, LayoutParams lp) {
        // Clamped to the grid, so params starting below zero or running past an edge mark only the
        // cells inside.
        for (int x = Math.max(lp.x, 0); x < lp.x + lp.xSpan && x < cellSpanH; x++) {
            for (int y = Math.max(lp.y, 0); y < lp.y + lp.ySpan && y < cellSpanV; y++) {
                occupied[x][y] = value;
            }
        }
    }

    /**
     * Adds the view at the cell area if it is free; returns whether it was added.
     */
    public boolean addViewToGrid(View view, int x, int y, int spanX, int spanY) {
        if (checkOccupied(new Point(x, y), spanX, spanY)) {
            return false;
        }
        // WRAP_CONTENT has no effect here, since onMeasure always sizes a child to its span.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y, spanX, spanY);
        setOccupied(true, lp);
        addView(view, lp);
        return true;
    }

    /**
     * Converts a touch point in this view to the cell where an item of the span would start,
     * centring the span on the finger. With checkAvailability, a taken area gives (-1, -1).
     */
    public void touchPosToCoordinate(Point coordinate, int mX, int mY, int spanX, int spanY, boolean checkAvailability) {
        // Before the first measure the cell sizes are 0; this avoids dividing by zero.
        if (cellWidth == 0 || cellHeight == 0) {
            coordinate.set(-1, -1);
            return;
        }
        // Half the extra span is subtracted so the span centres on the finger: with 100px cells,
        // spanX 2 and mX 250, x = (250 - 50) / 100 = 2.
        int x = (mX - (spanX - 1) * cellWidth / 2) / cellWidth;
        int y = (mY - (spanY - 1) * cellHeight / 2) / cellHeight;
        // Clamped so the whole span stays inside the grid; on 4 columns a 2-wide item starts at
        // column 2 at most.
        x = Math.max(0, Math.min(x, cellSpanH - spanX));
        y = Math.max(0, Math.min(y, cellSpanV - spanY));
        coordinate.set(x, y);
        if (checkAvailability && checkOccupied(coordinate, spanX, spanY)) {
            coordinate.set(-1, -1);
        }
    }

    /**
     * The child that covers the cell, or null.
     */
    public View coordinateToChildView(Point pos) {
        if (pos == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Children are checked in child order, so the first that covers the cell is returned.
            if (pos.x >= lp.x && pos.x < lp.x + lp.xSpan && pos.y >= lp.y && pos.y < lp.y + lp.ySpan) {
                return child;
            }
        }
        return null;
    }

    /**
     * Shows the outline of the cell under the point, or none for a point outside.
     */
    public void updateIconProjection(int x, int y) {
        if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
            projection = null;
        } else {
            projection = new Point();
            // Always a 1x1 outline and no availability check, so it also shows over taken cells.
            touchPosToCoordinate(projection, x, y, 1, 1, false);
        }
        invalidate();
    }

    public void clearIconProjection() {
        projection = null;
        invalidate();
    }

    public void setHideGrid(boolean hideGrid) {
        this.hideGrid = hideGrid;
        invalidate();
    }

    /**
     * Redraws the items, so views that show the time or state pick up the change.
     */
    public void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Every cell is free afterwards, whatever state the per-child removal callbacks left.
        occupied = new boolean[cellSpanH][cellSpanV];
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // Only children with grid params affect occupied.
        if (child.getLayoutParams() instanceof LayoutParams) {
            setOccupied(false, (LayoutParams) child.getLayoutParams());
            // cells still covered by another child stay taken
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i).getLayoutParams() instanceof LayoutParams) {
                    setOccupied(true, (LayoutParams) getChildAt(i).getLayoutParams());
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division: 1080px with no padding over 5 columns gives 216px cells, and any
        // remainder stays unused at the right or bottom.
        cellWidth = (width - getPaddingLeft() - getPaddingRight()) / cellSpanH;
        cellHeight = (height - getPaddingTop() - getPaddingBottom()) / cellSpanV;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child is forced to exactly its span's pixel size.
            child.measure(MeasureSpec.makeMeasureSpec(lp.xSpan * cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.ySpan * cellHeight, MeasureSpec.EXACTLY));
        }
        // Takes the spec sizes regardless of mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.x * cellWidth;
            int top = getPaddingTop() + lp.y * cellHeight;
            child.layout(left, top, left + lp.xSpan * cellWidth, top + lp.ySpan * cellHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hideGrid) {
            // Starts at 1, so only interior lines are drawn and there is no border.
            for (int x = 1; x < cellSpanH; x++) {
                float px = getPaddingLeft() + x * cellWidth;
                canvas.drawLine(px, getPaddingTop(), px, getPaddingTop() + cellSpanV * cellHeight, paint);
            }
            for (int y = 1; y < cellSpanV; y++) {
                float py = getPaddingTop() + y * cellHeight;
                canvas.drawLine(getPaddingLeft(), py, getPaddingLeft() + cellSpanH * cellWidth, py, paint);
            }
        }
        if (projection != null) {
            // The outline always covers a single cell, whatever the dragged item's span.
            float left = getPaddingLeft() + projection.x * cellWidth;
            float top = getPaddingTop() + projection.y * cellHeight;
            canvas.drawRect(left, top, left + cellWidth, top + cellHeight, paint);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only grid params are accepted; a view added without params gets the default 1x1 cell at
        // (0, 0), and that path does not mark occupied.
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0, 1, 1);
    }

    /**
     * Cell position and span of a child, in grid units.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * x is the column and y the row of the top-left cell.
         */
        public int x;
        public int y;
        public int xSpan = 1;
        public int ySpan = 1;

        public LayoutParams(int width, int height, int x, int y, int xSpan, int ySpan) {
            super(width, height);
            this.x = x;
            this.y = y;
            this.xSpan = xSpan;
            this.ySpan = ySpan;
        }
    }
}
