/*
 * Lets the registry count and fetch rows by position from one source, which also carries an order
 * number.
 */
package app.adapter.core;

/**
 * A source of items inside an {@link ItemRegistry}.
 */
public interface ItemAdapter<Item extends ListItem> {
    int getOrder();

    void setOrder(int order);

    int getAdapterItemCount();

    Item getAdapterItem(int position);
}
