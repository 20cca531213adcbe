/*
 * Item predicate that matches an item whose identifier equals the stored long. The adapter,
 * position, index and owner registry play no part in the test.
 */
package app.adapter.core;

import app.adapter.core.predicate.ItemPredicate;

public class IdentifierLongPredicate implements ItemPredicate {
	public final ItemRegistry owner;
	public final long identifier;

	public IdentifierLongPredicate(ItemRegistry owner, long identifier) {
		this.owner = owner;
		this.identifier = identifier;
	}

	@Override
	public boolean apply(ItemAdapter adapter, int position, ListItem item, int index) {
		return item.getIdentifier() == this.identifier;
	}
}
