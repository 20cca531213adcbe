/*
 * itemTouchOnMove returns whether the move was applied; itemTouchDropped gets a drag's first start
 * and last target.
 */
package app.adapter.core.drag;

/**
 * Told by {@link SimpleDragCallback} when a dragged row passes another and when it is dropped.
 */
public interface ItemTouchCallback {
    boolean itemTouchOnMove(int from, int to);

    void itemTouchDropped(int from, int to);
}
