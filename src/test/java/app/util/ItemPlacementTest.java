/*
 * Tests CellContainer's grid bookkeeping and DesktopItemStore's pages without any activity. grid()
 * builds a container at 100 pixels a cell and measures it, so pixel positions map onto cells by
 * dividing by 100. Cells are taken through addViewToGrid and freed by removing the view or
 * shrinking the grid. The free-space search, occupancy checks and touch mapping all read that
 * state. The store test saves items to pages and to the dock, moves one item between them, and
 * removes a page to see later pages shift down.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.view.View;

import com.valdario.launcher.model.Item;
import com.valdario.launcher.widget.CellContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Where items may go: the free-space search and occupied cells of a page or the dock, and what
 * the item store keeps of pages and dock slots.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemPlacementTest {

    /**
     * Measuring exactly columns*100 by rows*100 gives square 100-pixel cells; a 4x3 grid is
     * measured at 400x300.
     */
    static CellContainer grid(int columns, int rows) {
        CellContainer grid = new CellContainer(RuntimeEnvironment.getApplication());
        grid.setGridSize(columns, rows);
        grid.measure(View.MeasureSpec.makeMeasureSpec(columns * 100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows * 100, View.MeasureSpec.EXACTLY));
        return grid;
    }

    static View view() {
        return new View(RuntimeEnvironment.getApplication());
    }

    @Test
    public void freeSpaceIsTheFirstAreaRowByRowThatFitsTheSpan() {
        // After the next two adds, row 0 is taken at column 0 and at columns 2 and 3, so only
        // (1,0) stays free there.
        CellContainer page = grid(4, 3);
        page.addViewToGrid(view(), 0, 0, 1, 1);
        page.addViewToGrid(view(), 2, 0, 2, 1);
        // The search goes row by row, so row 0's single free cell is found before anything in row
        // 1.
        assertEquals(new Point(1, 0), page.findFreeSpace());
        // A 2x1 span no longer fits in row 0, so the first fit is the start of row 1; a 4x2 span
        // starts there too.
        assertEquals(new Point(0, 1), page.findFreeSpace(2, 1));
        assertEquals(new Point(0, 1), page.findFreeSpace(4, 2));
        // Spans wider than four columns or taller than three rows have no place at all.
        assertNull(page.findFreeSpace(5, 1));
        assertNull(page.findFreeSpace(1, 4));
        // These two fill every remaining cell, so even a 1x1 search finds nothing.
        page.addViewToGrid(view(), 1, 0, 1, 1);
        page.addViewToGrid(view(), 0, 1, 4, 2);
        assertNull(page.findFreeSpace());
    }

    @Test
    public void takenCellsRefuseItemsUntilTheirViewGoes() {
        CellContainer page = grid(4, 4);
        View wide = view();
        // The 2x2 view takes cells (1,1) to (2,2).
        assertTrue(page.addViewToGrid(wide, 1, 1, 2, 2));
        // Refused: an overlap with the wide view, a span running past column 3, and a negative
        // column.
        assertFalse(page.addViewToGrid(view(), 2, 2, 1, 1));
        assertFalse(page.addViewToGrid(view(), 3, 3, 2, 1));
        assertFalse(page.addViewToGrid(view(), -1, 0, 1, 1));
        // Every covered cell maps back to the view, not only its top-left one.
        assertSame(wide, page.coordinateToChildView(new Point(2, 2)));
        assertNull(page.coordinateToChildView(new Point(3, 2)));

        // a touch over a taken cell gives no cell; over a free one the cell under the finger
        Point cell = new Point();
        // Pixel (250,150) is over cell (2,1), which the wide view takes, so with the check on the
        // result is (-1,-1).
        page.touchPosToCoordinate(cell, 250, 150, 1, 1, true);
        assertEquals(new Point(-1, -1), cell);
        // Pixel x 350 falls in column 3, which is free.
        page.touchPosToCoordinate(cell, 350, 150, 1, 1, true);
        assertEquals(new Point(3, 1), cell);
        // a span is centred on the finger and kept inside the grid
        page.touchPosToCoordinate(cell, 390, 390, 2, 2, false);
        // Centred on pixel (390,390), a 2x2 span would run past the last row and column. Its
        // top-left is pulled in to (2,2), the last start that keeps it inside the 4x4 grid.
        assertEquals(new Point(2, 2), cell);

        page.removeView(wide);
        assertTrue(page.addViewToGrid(view(), 2, 2, 1, 1));

        // a smaller grid drops what no longer fits and keeps the rest taken
        View corner = view();
        // Cell (3,3) will lie outside the 3x3 grid set next.
        page.addViewToGrid(corner, 3, 3, 1, 1);
        page.setGridSize(3, 3);
        // Of the views at (2,2) and (3,3), only the one at (2,2) stays.
        assertEquals(1, page.getChildCount());
        assertFalse(page.checkOccupied(new Point(0, 0), 2, 2));
        assertTrue(page.checkOccupied(new Point(2, 2), 1, 1));
    }

    @Test
    public void theStoreKeepsDockSlotsApartFromPagesAndShiftsPagesOnRemoval() {
        // A new store reports one page even though nothing has been saved.
        DesktopItemStore store = new DesktopItemStore(RuntimeEnvironment.getApplication());
        assertEquals(1, store.getDesktopPageCount());
        Item dockAction = Item.newActionItem(3);
        dockAction._x = 3;
        // Added with DockArea.Dock, this item later shows up only among the dock items, not on
        // page 0.
        store.addItem(dockAction, 0, DockArea.Dock);
        Item first = Item.newActionItem(4);
        store.saveItem(first, 0, DockArea.Desktop);
        Item moved = Item.newActionItem(5);
        store.saveItem(moved, 1, DockArea.Desktop);
        Item last = Item.newActionItem(6);
        last._x = 2;
        last._y = 5;
        // Saving to page 3 brings the count to 4, even though page 2 holds nothing.
        store.saveItem(last, 3, DockArea.Desktop);
        assertEquals(4, store.getDesktopPageCount());

        List<Item> dock = store.getItems(0, DockArea.Dock);
        assertEquals(1, dock.size());
        assertEquals(3, dock.get(0)._x);
        assertEquals(1, store.getItems(0, DockArea.Desktop).size());

        // saving again moves the row: the item leaves page 1 for the dock
        moved._x = 4;
        // The same item saved to another place is moved, not copied.
        store.saveItem(moved, 0, DockArea.Dock);
        assertEquals(0, store.getItems(1, DockArea.Desktop).size());
        assertEquals(2, store.getItems(0, DockArea.Dock).size());

        // a group's members come back with it, not as items of their own
        Item group = Item.newGroupItem();
        group.getGroupItems().add(Item.newActionItem(7));
        group.getGroupItems().add(Item.newActionItem(8));
        // The group's two members are stored with it and come back inside it.
        store.saveItem(group, 1, DockArea.Desktop);
        assertEquals(2, store.getItems(1, DockArea.Desktop).get(0).getGroupItems().size());

        // Page 1 held the group. Removing it drops the count to 3 and moves pages 2 and 3 down by
        // one, so last, saved on page 3, is now on page 2 with its cell unchanged.
        store.removePage(1);
        assertEquals(3, store.getDesktopPageCount());
        assertEquals(0, store.getItems(1, DockArea.Desktop).size());
        Item shifted = store.getItems(2, DockArea.Desktop).get(0);
        assertEquals(last, shifted);
        assertEquals(new Point(2, 5), new Point(shifted._x, shifted._y));
        // The dock and page 0 are untouched by the removal.
        assertEquals(2, store.getItems(0, DockArea.Dock).size());
        assertEquals(1, store.getItems(0, DockArea.Desktop).size());
    }
}
