/*
 * Routes a long click through the host's pre-long-click listener, each extension, then the host's
 * long-click listener. It stops at the first true and returns whether any handler consumed the
 * event.
 */
package app.adapter.core;

import android.view.View;

import app.adapter.core.handler.BaseLongClickHandler;

public class ItemLongClickDispatcher extends BaseLongClickHandler {
	public final ItemRegistry owner;

	public ItemLongClickDispatcher(ItemRegistry owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view, int position, ItemRegistry<?> adapterHost, ListItem item) {
		ItemAdapter adapter = adapterHost.getAdapter(position);

		// Returns false, leaving the long click unconsumed, when no adapter is found or the item
		// is null or disabled.
		if (adapter == null || item == null || !item.isEnabled()) {
			return false;
		}
		boolean handled = false;

		if (adapterHost.mOnPreLongClickListener != null) {
			handled = adapterHost.mOnPreLongClickListener.onLongClick(view, adapter, item, position);
		}

		for (ItemExtension extension : adapterHost.mExtensions.values()) {
			if (handled) {
				break;
			}
			handled = extension.onLongClick(view, position, adapterHost, item);
		}

		if (!handled && adapterHost.mOnLongClickListener != null) {
			handled = adapterHost.mOnLongClickListener.onLongClick(view, adapter, item, position);
		}

		return handled;
	}
}
