/*
 * Base for item adapters that keeps a registry and an order value. registerAll hands each item of
 * a non-null iterable to the registry's registerTypeInstance, so setRegistry must be called before
 * it.
 */
package app.adapter.core;

/**
 * An abstract implementation of a {@link ItemAdapter}
 *
 * @param <Item> the type of the {@link ListItem}
 */
public abstract class AbstractItemAdapter<Item extends ListItem> implements ItemAdapter<Item> {
    public ItemRegistry<Item> registry;
    /**
     * Stays -1 until setOrder assigns a value.
     */
    public int order = -1;

    public AbstractItemAdapter<Item> setRegistry(ItemRegistry<Item> registry) {
        this.registry = registry;

        return this;
    }

    public ItemRegistry<Item> getRegistry() {
        return registry;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public void setOrder(int newOrder) {
        this.order = newOrder;
    }

    public void registerAll(Iterable<Item> items) {
        if (items != null) {
            for (Item item : items) {
                registry.registerTypeInstance(item);
            }
        }
    }
}
