/*
 * Shows desktop pages as a ViewPager of CellContainer grids held in pages, which DesktopAdapter
 * serves by identity; desktopItemStore keeps the stored items by page index and area, and most
 * changes here update both. initDesktop rebuilds everything from the store, the add methods make
 * item views through ItemViewFactory and place them in a grid, and inserting a page first re-saves
 * items so stored indices match list positions. During a drag, setLastItem detaches the source
 * view; the drop side then calls consumeLastItem to keep the move or revertLastItem to put it
 * back.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;

import java.util.ArrayList;
import java.util.List;

import app.launcher.items.DragTarget;
import app.launcher.items.ItemViewFactory;
import app.setup.AppEnvironment;
import app.util.DockArea;
import app.util.LaunchSource;
import app.util.PreferenceStore;

/**
 * The desktop: pages of cells that swipe. A long press on an empty spot of a page enters edit mode
 * (pages shrink, the edit listener shows its options); a tap on a page leaves it.
 */
public class Desktop extends ViewPager implements DragTarget, View.OnLongClickListener, View.OnClickListener {

    public interface OnDesktopEditListener {
        void onDesktopEdit();

        void onFinishDesktopEdit();
    }

    /**
     * List order is both the pager order and the page index used with the store.
     */
    public final List<CellContainer> pages = new ArrayList<>();
    public final DesktopAdapter adapter = new DesktopAdapter();
    public OnDesktopEditListener desktopEditListener;
    public PagerIndicator pageIndicator;
    public boolean inEditMode;
    // the view a drag took away from its page, with the page it came from
    public View lastView;
    public Item lastItem;
    public CellContainer lastPage;

    public Desktop(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public Desktop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setDesktopEditListener(OnDesktopEditListener listener) {
        desktopEditListener = listener;
    }

    public void setPageIndicator(PagerIndicator indicator) {
        pageIndicator = indicator;
        indicator.setViewPager(this);
    }

    public boolean getInEditMode() {
        return inEditMode;
    }

    public List<CellContainer> getPages() {
        return pages;
    }

    public CellContainer getCurrentPage() {
        // Clamped to the last page so an index past the end still yields a page.
        return pages.isEmpty() ? null : pages.get(Math.min(getCurrentItem(), pages.size() - 1));
    }

    /**
     * Rebuilds every page from the item store, then shows the home page.
     */
    public void initDesktop() {
        pages.clear();
        int count = HomeActivity.desktopItemStore.getDesktopPageCount();
        for (int i = 0; i < count; i++) {
            pages.add(newPage());
        }
        // Pages must be in the list before items are placed, since addItemToPage indexes pages.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < count; i++) {
            for (Item item : HomeActivity.desktopItemStore.getItems(i, DockArea.Desktop)) {
                addItemToPage(item, i);
            }
        }
        // The stored position is clamped to the last page.
        setCurrentItem(Math.min(AppEnvironment.getStorage().getDesktopCurrentPosition(), count - 1), false);
    }

    public CellContainer newPage() {
        PreferenceStore prefs = AppEnvironment.getStorage();
        CellContainer page = new CellContainer(getContext());
        // Each new page takes the current grid size and grid preferences, and its scale matches
        // edit mode so a page added while editing looks like the others.
        page.setGridSize(prefs.getDesktopColumns(), prefs.getDesktopRows());
        page.setHideGrid(!prefs.isDesktopShowGrid());
        // The page handles long clicks and clicks itself, so only its empty spots toggle edit
        // mode; item views with their own listeners receive their own touches.
        page.setOnLongClickListener(this);
        page.setOnClickListener(this);
        page.setScaleX(inEditMode ? 0.85f : 1f);
        page.setScaleY(inEditMode ? 0.85f : 1f);
        return page;
    }

    /**
     * Adds the item's view at its cells on the page; false when the page is missing, the view
     * cannot be made or the cells are taken.
     */
    public boolean addItemToPage(Item item, int page) {
        if (page < 0 || page >= pages.size()) {
            return false;
        }
        View view = ItemViewFactory.createItemView(getContext(), this, LaunchSource.DESKTOP, item);
        // Uses the item's stored cell and span; a null view or taken cells leave the page
        // unchanged.
        return view != null && pages.get(page).addViewToGrid(view, item._x, item._y, item._spanX, item._spanY);
    }

    /**
     * Places the item at the cell of the current page and stores it there.
     */
    public boolean addItemToCell(Item item, int x, int y) {
        // The coordinates are written before placement, so the item keeps them even when placement
        // fails.
        item._x = x;
        item._y = y;
        if (addItemToPage(item, getCurrentItem())) {
            // Stored only after the view is placed.
            HomeActivity.desktopItemStore.saveItem(item, getCurrentItem(), DockArea.Desktop);
            return true;
        }
        return false;
    }

    /**
     * Places the item at the free cells under a point of this view on the current page; the
     * caller stores it.
     */
    public boolean addItemToPoint(Item item, int x, int y) {
        CellContainer page = getCurrentPage();
        Point cell = new Point();
        // Converts desktop coordinates to page coordinates: the page's left minus the scroll is
        // its on-screen offset, e.g. a page at 2160 with scrollX 2160 gives 0.
        page.touchPosToCoordinate(cell, x - (page.getLeft() - getScrollX()), y - page.getTop(), item._spanX, item._spanY, true);
        // -1 means the cells are taken or the page has not been measured.
        if (cell.x == -1) {
            return false;
        }
        item._x = cell.x;
        item._y = cell.y;
        return addItemToPage(item, getCurrentItem());
    }

    public void removeItem(View view, boolean animate) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isCurrentPageEmpty() {
        return getCurrentPage().getChildCount() == 0;
    }

    /**
     * Removes the current page and its items; the last page left is only emptied.
     */
    public void removeCurrentPage() {
        int current = getCurrentItem();
        // The stored page goes first, by its current index.
        HomeActivity.desktopItemStore.removePage(current);
        // The last page is kept and only emptied, so the pager always has a page.
        if (pages.size() > 1) {
            pages.remove(current);
            adapter.notifyDataSetChanged();
        } else {
            // removeAllViews also frees every cell of the grid.
            getCurrentPage().removeAllViews();
        }
    }

    /**
     * True when the current page holds the custom view (the banner).
     */
    public boolean isCustomViewPage() {
        CellContainer page = getCurrentPage();
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            Object tag = page.getChildAt(i).getTag();
            // Identified through the Item stored as the child view's tag.
            if (tag instanceof Item && ((Item) tag).getType() == Item.Type.CUSTOMVIEW) {
                return true;
            }
        }
        return false;
    }

    public void addPageLeft(boolean showPage) {
        pages.add(0, newPage());
        // every stored desktop item moves one page to the right
        for (int i = 1; i < pages.size(); i++) {
            CellContainer page = pages.get(i);
            for (int c = 0; c < page.getChildCount(); c++) {
                Object tag = page.getChildAt(c).getTag();
                if (tag instanceof Item) {
                    // Every page from index 1 has shifted right by one, so each tagged item is
                    // saved again under its new index.
                    HomeActivity.desktopItemStore.saveItem((Item) tag, i, DockArea.Desktop);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Without showPage the index moves up by one, so the same page stays in view after the
        // shift.
        setCurrentItem(showPage ? 0 : getCurrentItem() + 1, false);
    }

    public void addPageRight(boolean showPage) {
        pages.add(newPage());
        adapter.notifyDataSetChanged();
        if (showPage) {
            // Unlike the other page changes, this one animates.
            setCurrentItem(pages.size() - 1);
        }
    }

    public void updateIconProjection(int x, int y) {
        CellContainer page = getCurrentPage();
        if (page != null) {
            // Same desktop-to-page conversion as addItemToPoint.
            page.updateIconProjection(x - (page.getLeft() - getScrollX()), y - page.getTop());
        }
    }

    @Override
    public void setLastItem(Item item, View view) {
        lastItem = item;
        lastView = view;
        // The parent is read before removal, since removing the view detaches it.
        lastPage = view.getParent() instanceof CellContainer ? (CellContainer) view.getParent() : null;
        // Removal frees the item's cells, so the item can be dropped back on its own spot.
        removeItem(view, false);
    }

    /**
     * The dragged item found its new place: its old view is dropped.
     */
    public void consumeLastItem() {
        lastItem = null;
        lastView = null;
        lastPage = null;
    }

    /**
     * The drag placed nothing: the old view goes back to its cells.
     */
    public void revertLastItem() {
        if (lastView != null && lastPage != null) {
            // Goes back to the item's stored cells; if those are now taken, addViewToGrid returns
            // false and the view stays off the page.
            lastPage.addViewToGrid(lastView, lastItem._x, lastItem._y, lastItem._spanX, lastItem._spanY);
        }
        consumeLastItem();
    }

    public void setInEditMode(boolean edit) {
        // Repeated calls are ignored, so the listener hears each change once.
        if (inEditMode == edit) {
            return;
        }
        inEditMode = edit;
        for (CellContainer page : pages) {
            // Pages shrink to 85% while editing, so their edges show.
            page.animate().scaleX(edit ? 0.85f : 1f).scaleY(edit ? 0.85f : 1f);
            // In edit mode the grid is always shown; otherwise it follows the preference.
            page.setHideGrid(!edit && !AppEnvironment.getStorage().isDesktopShowGrid());
        }
        if (desktopEditListener != null) {
            if (edit) {
                desktopEditListener.onDesktopEdit();
            } else {
                desktopEditListener.onFinishDesktopEdit();
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        setInEditMode(true);
        // Consuming the long press keeps a click from following it.
        return true;
    }

    @Override
    public void onClick(View view) {
        setInEditMode(false);
    }

    /**
     * Dropping an app or shortcut on another one makes a group of the two in the target's cells;
     * dropping it on a group adds it there. Anything else is not handled.
     */
    public static boolean handleOnDropOver(HomeActivity home, Item dropped, Item target, View targetView,
                                           CellContainer parent, int page, DockArea area, View container) {
        // Only an app or shortcut can be dropped onto something.
        if (target == null || dropped == null || dropped.getType() == Item.Type.GROUP
                || (dropped.getType() != Item.Type.APP && dropped.getType() != Item.Type.SHORTCUT)) {
            return false;
        }
        Item group;
        if (target.getType() == Item.Type.GROUP) {
            group = target;
        } else if (target.getType() == Item.Type.APP || target.getType() == Item.Type.SHORTCUT) {
            // A new group takes the target's cell, and the target is deleted from the store before
            // becoming its first child.
            group = Item.newGroupItem();
            group._x = target._x;
            group._y = target._y;
            HomeActivity.desktopItemStore.deleteItem(target, true);
            group.getGroupItems().add(target);
        } else {
            return false;
        }
        HomeActivity.desktopItemStore.deleteItem(dropped, true);
        group.getGroupItems().add(dropped);
        // Removing the target's view frees its cells for the group's view.
        parent.removeView(targetView);
        HomeActivity.desktopItemStore.saveItem(group, page, area);
        // The container becomes the new view's drag target only when it is one.
        DragTarget dragTarget = container instanceof DragTarget ? (DragTarget) container : null;
        View view = ItemViewFactory.createItemView(home, dragTarget, LaunchSource.DESKTOP, group);
        // The group view always takes one cell at the target's position.
        return view != null && parent.addViewToGrid(view, group._x, group._y, 1, 1);
    }

    public class DesktopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CellContainer page = pages.get(position);
            // Pages are kept in the list and may still be attached, so a page is only added when
            // it has no parent.
            if (page.getParent() == null) {
                container.addView(page);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the page; it stays in the list with its items.
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            int index = pages.indexOf(object);
            // Removed pages give POSITION_NONE so the pager drops them; the others report their
            // index, which keeps them in order after a page is inserted.
            return index < 0 ? POSITION_NONE : index;
        }
    }
}
