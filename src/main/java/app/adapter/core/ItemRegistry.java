/*
 * Connects one ItemAdapter to RecyclerView. Counts and rows come from the adapter, and the holders
 * of each view type are built from a registered prototype item. Each bound holder is remembered
 * with its item so it can be unbound when recycled. Listeners set on every new row read the row's
 * position when the event happens and pass the event and that row's item to the click, long-click
 * and touch dispatchers.
 */
package app.adapter.core;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The RecyclerView adapter over one {@link ItemAdapter}. Each view type is made from the first item
 * registered with it, and every row's clicks, long clicks and touches go through the dispatchers to
 * the extensions and listeners held here.
 *
 * @param <Item> the type of the {@link ListItem}
 */
public class ItemRegistry<Item extends ListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ClickListener {
        boolean onClick(View view, ItemAdapter adapter, ListItem item, int position);
    }

    public interface LongClickListener {
        boolean onLongClick(View view, ItemAdapter adapter, ListItem item, int position);
    }

    public interface TouchListener {
        boolean onTouch(View view, MotionEvent event, ItemAdapter adapter, ListItem item, int position);
    }

    public ClickListener mOnPreClickListener;
    public ClickListener mOnClickListener;
    public LongClickListener mOnPreLongClickListener;
    public LongClickListener mOnLongClickListener;
    public TouchListener mOnTouchListener;
    /**
     * Keyed by class, so adding a second extension of one class replaces the first, and iteration
     * keeps the order of first insertion.
     */
    public final Map<Class<?>, ItemExtension> mExtensions = new LinkedHashMap<>();
    public ItemAdapter<Item> adapter;

    /**
     * Maps a view type to the item whose layout and holder factory build every holder of that
     * type.
     */
    public final SparseArray<Item> typeInstances = new SparseArray<>();
    /**
     * Lets onViewRecycled unbind the item a holder was last bound to, even if the list has changed
     * since then.
     */
    public final Map<RecyclerView.ViewHolder, Item> boundItems = new HashMap<>();
    public final ItemClickDispatcher clickDispatcher = new ItemClickDispatcher(this);
    public final ItemLongClickDispatcher longClickDispatcher = new ItemLongClickDispatcher(this);
    public final ItemTouchDispatcher touchDispatcher = new ItemTouchDispatcher(this);

    /**
     * Keeps the first item of each view type; it makes the holders of that type.
     */
    public void registerTypeInstance(Item item) {
        // The first item of a type wins: if A and then B both have type 5, holders of type 5 are
        // always built by A.
        if (typeInstances.indexOfKey(item.getType()) < 0) {
            typeInstances.put(item.getType(), item);
        }
    }

    /**
     * Returns null when no adapter holds the position.
     */
    public ItemAdapter<Item> getAdapter(int position) {
        // There is only one source, so every position from 0 to count - 1 belongs to it, and the
        // position is passed on unchanged.
        if (adapter == null || position < 0 || position >= adapter.getAdapterItemCount()) {
            return null;
        }
        return adapter;
    }

    public Item getItem(int position) {
        ItemAdapter<Item> owner = getAdapter(position);
        return owner == null ? null : owner.getAdapterItem(position);
    }

    @Override
    public int getItemCount() {
        return adapter == null ? 0 : adapter.getAdapterItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Precondition: an item of this viewType was registered, because the prototype supplies
        // both the layout and the holder.
        Item type = typeInstances.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(type.getLayoutRes(), parent, false);
        final RecyclerView.ViewHolder holder = type.getViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the event happens because the holder is reused for
                // other rows. NO_POSITION, while the row is being removed or laid out, drops the
                // click.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    clickDispatcher.onClick(v, position, ItemRegistry.this, getItem(position));
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getBindingAdapterPosition();
                // Long clicks and touches on a row without a position return false, which leaves
                // the event unconsumed.
                return position != RecyclerView.NO_POSITION
                        && longClickDispatcher.onLongClick(v, position, ItemRegistry.this, getItem(position));
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int position = holder.getBindingAdapterPosition();
                return position != RecyclerView.NO_POSITION
                        && touchDispatcher.onTouch(v, event, position, ItemRegistry.this, getItem(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty payload list asks the item for a full bind.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Item item = getItem(position);
        // Binding the same holder again replaces its entry, so the map holds at most one item per
        // holder.
        boundItems.put(holder, item);
        item.bindView(holder, payloads);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        Item item = boundItems.remove(holder);
        if (item != null) {
            item.unbindView(holder);
        }
    }
}
