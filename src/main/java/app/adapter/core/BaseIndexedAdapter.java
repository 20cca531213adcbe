/*
 * Keeps one list-backed source of rows for the registry and adds replacing, appending and text
 * filtering on top of it. The registry reads rows only through itemAdapter, and its items list is
 * what is shown. A filter result replaces that list and keeps the full one in unfiltered until set
 * is called again. Filtering uses the two steps of android.widget.Filter: performFiltering builds
 * the kept list from the full one, and publishResults swaps it in and redraws.
 */
package app.adapter.core;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import app.adapter.core.predicate.ItemFilterPredicate;

/**
 * An {@link ItemRegistry} over its own list of items, which can be set, added to, reordered and
 * filtered.
 *
 * @param <Item> the type of the {@link ListItem}
 */
public class BaseIndexedAdapter<Item extends ListItem> extends ItemRegistry<Item> {
    public final Items<Item> itemAdapter = new Items<>();
    public ItemFilter itemFilter;

    public BaseIndexedAdapter() {
        itemAdapter.setRegistry(this);
        itemAdapter.setOrder(0);
        // This list is the registry's only source, so registry positions and list indexes are the
        // same.
        adapter = itemAdapter;
    }

    /**
     * Replaces all items and drops any filter result.
     */
    public void set(List<Item> items) {
        itemAdapter.registerAll(items);
        // The list is copied, so later changes to the caller's list do not reach the shown rows.
        itemAdapter.items = new ArrayList<>(items);
        itemAdapter.unfiltered = null;
        notifyDataSetChanged();
    }

    public void add(Item item) {
        // The type is registered first so that onCreateViewHolder finds a prototype when this item
        // brings a new view type.
        registerTypeInstance(item);
        itemAdapter.items.add(item);
        // While a filter is shown the item goes into both lists. It appears at the end now even if
        // the predicate would drop it, and the next filter still sees it.
        if (itemAdapter.unfiltered != null) {
            itemAdapter.unfiltered.add(item);
        }
        notifyItemInserted(itemAdapter.items.size() - 1);
    }

    /**
     * The shown items, in order; a change to this list shows after notifyAdapterDataSetChanged.
     */
    public List<Item> getAdapterItems() {
        return itemAdapter.items;
    }

    public void notifyAdapterDataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Made on first use, on the thread that then receives the filter results.
     */
    public ItemFilter getItemFilter() {
        if (itemFilter == null) {
            itemFilter = new ItemFilter();
        }
        return itemFilter;
    }

    public void filter(CharSequence constraint) {
        getItemFilter().filter(constraint);
    }

    public static class Items<Item extends ListItem> extends AbstractItemAdapter<Item> {
        public List<Item> items = new ArrayList<>();
        /**
         * All items while a filter result is shown, else null.
         */
        public List<Item> unfiltered;

        @Override
        public int getAdapterItemCount() {
            return items.size();
        }

        @Override
        public Item getAdapterItem(int position) {
            return items.get(position);
        }
    }

    /**
     * Shows the items that the predicate keeps for the text; without a predicate it keeps all.
     */
    public class ItemFilter extends Filter {
        public ItemFilterPredicate<Item> predicate;

        public ItemFilter withFilterPredicate(ItemFilterPredicate<Item> predicate) {
            this.predicate = predicate;
            return this;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Each filter starts from the full list, not from the last result: after keeping only
            // A from A, B and C, a second filter tests A, B and C again.
            List<Item> all = itemAdapter.unfiltered != null ? itemAdapter.unfiltered : itemAdapter.items;
            List<Item> kept = new ArrayList<>();
            // This runs on Filter's worker thread, and the loop walks a copy of the list.
            for (Item item : new ArrayList<>(all)) {
                if (predicate == null || predicate.filter(item, constraint)) {
                    kept.add(item);
                }
            }
            FilterResults results = new FilterResults();
            results.values = kept;
            results.count = kept.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the first result saves the full list. Later results leave unfiltered as it is,
            // so a filtered list is never stored in it here.
            if (itemAdapter.unfiltered == null) {
                itemAdapter.unfiltered = itemAdapter.items;
            }
            itemAdapter.items = (List<Item>) results.values;
            notifyDataSetChanged();
        }
    }
}
