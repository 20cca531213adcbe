/*
 * Runs item drags across the home screen. A drag starts from startDragNDropOverlay: a shadow image
 * follows the finger, and while dragging, dispatchTouchEvent takes every event itself. It works in
 * raw screen coordinates, finds the registered target under the finger and tells targets about
 * enter, leave, move and drop in their local coordinates. endDrag ends every drag, whether
 * released, cancelled or collapsed. It then has the desktop and dock restore any item they still
 * hold and may open the item's menu.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;

import java.util.ArrayList;
import java.util.List;

import app.launcher.items.ItemDialogs;
import app.listener.DragHandler;
import app.util.DragHelper;
import app.util.LaunchSource;

/**
 * Root of the home page and its drag layer. A drag started by an item's long press follows the
 * finger as an image; the registered drop targets are told when it enters, leaves and drops on
 * them. A press released without moving opens the item's menu instead.
 */
public class ItemOptionView extends FrameLayout {

    /**
     * Searched in order of registration, so where target views overlap the one registered first
     * wins.
     */
    public final List<DragHandler> dropTargets = new ArrayList<>();
    public boolean dragging;
    /**
     * Becomes true once the finger passes the touch slop and stays true for the rest of the drag.
     */
    public boolean moved;
    public Item dragItem;
    public LaunchSource dragSource;
    /**
     * The target the finger was last over, kept so a change can send leave to the old target and
     * enter to the new one.
     */
    public DragHandler hovered;
    public ImageView dragShadow;
    public float startX;
    public float startY;
    /**
     * Set by showItemPopup during a drop and read in endDrag, which then clears it.
     */
    public boolean popupPending;

    public ItemOptionView(Context context) {
        super(context);
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerDropTarget(DragHandler target) {
        dropTargets.add(target);
    }

    /**
     * Starts following a drag of the view's item; the finger is taken to be over the view's
     * centre until it moves.
     */
    public void startDragNDropOverlay(View view, Item item, LaunchSource source) {
        dragging = true;
        moved = false;
        dragItem = item;
        dragSource = source;
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        startX = pos[0] + view.getWidth() / 2f;
        startY = pos[1] + view.getHeight() / 2f;
        // Stops parent views taking the gesture away, since the drag is handled here.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dragShadow = new ImageView(getContext());
        dragShadow.setImageBitmap(DragHelper.dragBitmap);
        dragShadow.setAlpha(0.8f);
        // The shadow has the view's size and is centred on the start point, so it first covers the
        // item itself.
        addView(dragShadow, new LayoutParams(view.getWidth(), view.getHeight()));
        moveShadow(startX, startY);
        // Every target hears of the start, not just the one under the finger.
        for (DragHandler target : dropTargets) {
            target.onDragStart(source, toLocal(target, startX, startY));
        }
        hovered = targetAt(startX, startY);
        if (hovered != null) {
            hovered.onDragEnter(source, toLocal(hovered, startX, startY));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Outside a drag, touches go to children as usual.
        if (!dragging) {
            return super.dispatchTouchEvent(ev);
        }
        // Raw coordinates match the screen rectangles used by targetAt and toLocal.
        float x = ev.getRawX();
        float y = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // For example, with a slop of 16px, moving 10px right and 10px down (about 14px)
                // still counts as not moved.
                if (Math.hypot(x - startX, y - startY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                moveShadow(x, y);
                DragHandler target = targetAt(x, y);
                if (target != hovered) {
                    if (hovered != null) {
                        hovered.onDragLeave(dragSource, toLocal(hovered, x, y));
                    }
                    if (target != null) {
                        target.onDragEnter(dragSource, toLocal(target, x, y));
                    }
                    hovered = target;
                }
                if (target != null) {
                    target.onDragMove(dragSource, toLocal(target, x, y));
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release that never moved past the slop drops at the start point, so small
                // jitter can't shift the item.
                endDrag(moved ? x : startX, moved ? y : startY, true);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel ends the drag without dropping.
                endDrag(x, y, false);
                break;
        }
        // Every event is consumed during a drag, so children see none of it.
        return true;
    }

    /**
     * Drops on the target under the point if it accepts, then ends the drag on every target. An
     * item that no target took goes back where it came from.
     */
    public void endDrag(float x, float y, boolean drop) {
        dragging = false;
        removeView(dragShadow);
        dragShadow = null;
        DragHandler target = targetAt(x, y);
        // The drop happens only when asked for and the target accepts the item at that local
        // point.
        if (drop && target != null && target.canDrop(dragSource, toLocal(target, x, y), true)) {
            target.onDropItem(dragSource, toLocal(target, x, y), dragItem);
        }
        // Every target gets onCancel, even right after a successful drop, to end its own drag
        // state.
        for (DragHandler each : dropTargets) {
            each.onCancel();
        }
        if (getContext() instanceof HomeActivity) {
            HomeActivity home = (HomeActivity) getContext();
            // The dock puts back its dragged-out item unless a drop consumed it.
            home.getDesktop().revertLastItem();
            home.getDock().revertLastItem();
            if (popupPending) {
                // Opened after the drop has been handled, for the item that was dragged.
                ItemDialogs.showItemDialog(home, dragItem);
            }
        }
        popupPending = false;
        hovered = null;
    }

    /**
     * Asked by the desktop target when an item is dropped: the menu of the item opens after the
     * drop when the finger did not move.
     */
    public void showItemPopup(HomeActivity home) {
        // Set only when the finger did not pass the slop and an item is being dragged.
        popupPending = !moved && dragItem != null;
    }

    /**
     * Ends a drag that is still going, as a cancel.
     */
    public void collapse() {
        if (dragging) {
            // Ends at the start point with no drop, so the item goes back where it was.
            endDrag(startX, startY, false);
        }
    }

    /**
     * The overlay draws no folder preview while hovering, so there is nothing to take back.
     */
    public void cancelFolderPreview() {
    }

    /**
     * Null when no target's shown view contains the point.
     */
    public DragHandler targetAt(float rawX, float rawY) {
        Rect rect = new Rect();
        for (DragHandler target : dropTargets) {
            View view = target.getView();
            if (view != null && view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) rawX, (int) rawY)) {
                return target;
            }
        }
        return null;
    }

    /**
     * Converts a raw point into the target view's own coordinates, as each target expects.
     */
    public PointF toLocal(DragHandler target, float rawX, float rawY) {
        int[] pos = new int[2];
        target.getView().getLocationOnScreen(pos);
        return new PointF(rawX - pos[0], rawY - pos[1]);
    }

    public void moveShadow(float rawX, float rawY) {
        int[] pos = new int[2];
        getLocationOnScreen(pos);
        LayoutParams lp = (LayoutParams) dragShadow.getLayoutParams();
        // Centres the shadow on the finger, in this view's coordinates.
        dragShadow.setX(rawX - pos[0] - lp.width / 2f);
        dragShadow.setY(rawY - pos[1] - lp.height / 2f);
    }
}
