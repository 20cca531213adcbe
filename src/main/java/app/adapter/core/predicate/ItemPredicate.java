/*
 * Tests one item, given its adapter, position and index.
 */
package app.adapter.core.predicate;

import app.adapter.core.ItemAdapter;
import app.adapter.core.ListItem;

public interface ItemPredicate {
    boolean apply(ItemAdapter adapter, int position, ListItem item, int index);
}
