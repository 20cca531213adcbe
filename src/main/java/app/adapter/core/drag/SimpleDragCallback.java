/*
 * Tracks one drag gesture across its onMove calls and reports it once on release. dragFrom keeps
 * the first source position and dragTo the last target, and clearView resets both.
 */
package app.adapter.core.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag of rows up and down, reported to an {@link ItemTouchCallback}; no swipe.
 */
public class SimpleDragCallback extends ItemTouchHelper.SimpleCallback {
    public final ItemTouchCallback callback;
    private int dragFrom = RecyclerView.NO_POSITION;
    private int dragTo = RecyclerView.NO_POSITION;

    public SimpleDragCallback(ItemTouchCallback callback) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.callback = callback;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        // Only the first move of a gesture sets dragFrom. Dragging row 2 past rows 3 and 4 calls
        // onMove(2,3), (3,4) and (4,5), which gives dragFrom 2 and dragTo 5.
        if (dragFrom == RecyclerView.NO_POSITION) {
            dragFrom = from;
        }
        dragTo = to;
        return callback.itemTouchOnMove(from, to);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // A gesture that never reached onMove leaves dragFrom unset, so a plain long press reports
        // no drop.
        if (dragFrom != RecyclerView.NO_POSITION) {
            callback.itemTouchDropped(dragFrom, dragTo);
        }
        dragFrom = RecyclerView.NO_POSITION;
        dragTo = RecyclerView.NO_POSITION;
    }
}
