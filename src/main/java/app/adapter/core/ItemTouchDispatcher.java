/*
 * Passes a touch to each host extension until one returns true. Unlike the click dispatchers, it
 * makes no adapter or enabled check first.
 */
package app.adapter.core;

import android.view.MotionEvent;
import android.view.View;

import app.adapter.core.handler.BaseTouchHandler;

public class ItemTouchDispatcher extends BaseTouchHandler {
	public final ItemRegistry owner;

	public ItemTouchDispatcher(ItemRegistry owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event, int position, ItemRegistry<?> adapterHost, ListItem item) {
		boolean handled = false;

		for (ItemExtension extension : adapterHost.mExtensions.values()) {
			if (handled) {
				break;
			}

			handled = extension.onTouch(view, event, position, adapterHost, item);
		}

		// When a host touch listener is set and the position has an adapter, that listener's
		// result is returned in place of the extensions' result.
		if (adapterHost.mOnTouchListener != null) {
			ItemAdapter adapter = adapterHost.getAdapter(position);
			if (adapter != null) {
				return adapterHost.mOnTouchListener.onTouch(view, event, adapter, item, position);
			}
		}
		return handled;
	}
}
