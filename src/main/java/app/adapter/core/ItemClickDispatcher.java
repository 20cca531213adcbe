/*
 * Routes a click on a list item through a chain of handlers and stops at the first one that
 * returns true. The order is the item's pre-click listener, the host's pre-click listener, each
 * host extension, the item's click listener, then the host's click listener.
 */
package app.adapter.core;

import android.view.View;

import app.adapter.core.handler.BaseClickHandler;

public class ItemClickDispatcher extends BaseClickHandler {
    public final ItemRegistry owner;

    public ItemClickDispatcher(ItemRegistry owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view, int position, ItemRegistry<?> adapterHost, ListItem item) {
        ItemAdapter adapter = adapterHost.getAdapter(position);
        // Nothing runs when the position has no adapter, the item is null or the item is disabled.
        if (adapter == null || item == null || !item.isEnabled()) {
            return;
        }
        boolean handled = false;

        if (item instanceof ItemEventHooks) {
            ItemEventHooks eventHooks = (ItemEventHooks) item;

            if(eventHooks.getOnPreItemClickListener() != null) {
                handled = eventHooks.getOnPreItemClickListener().onClick(view, adapter, item, position);
            }
        }

        if (!handled && adapterHost.mOnPreClickListener != null) {
            handled = adapterHost.mOnPreClickListener.onClick(view, adapter, item, position);
        }

        // handled is checked before each call, so an earlier true skips every remaining extension.
        for (ItemExtension extension : adapterHost.mExtensions.values()) {
            if (handled) {
                break;
            }
            handled = extension.onClick(view, position, adapterHost, item);
        }

        if (!handled && item instanceof ItemEventHooks) {
            ItemEventHooks eventHooks = (ItemEventHooks) item;
            if (eventHooks.getOnItemClickListener() != null) {
                handled = eventHooks.getOnItemClickListener().onClick(view, adapter, item, position);
            }
        }

        if (!handled && adapterHost.mOnClickListener != null) {
            // The result of this last listener is ignored, since the method returns nothing.
            adapterHost.mOnClickListener.onClick(view, adapter, item, position);
        }
    }
}
