/*
 * Returning true keeps the item; the filter calls this off the UI thread.
 */
package app.adapter.core.predicate;

/**
 * Decides which items stay shown for a filter text.
 */
public interface ItemFilterPredicate<Item> {
    boolean filter(Item item, CharSequence constraint);
}
