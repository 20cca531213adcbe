/*
 * An item implementing this supplies its own listeners for the pre-click and click stages.
 */
package app.adapter.core;

/**
 * Implemented by an item that listens to its own clicks.
 */
public interface ItemEventHooks {
    ItemRegistry.ClickListener getOnPreItemClickListener();

    ItemRegistry.ClickListener getOnItemClickListener();
}
