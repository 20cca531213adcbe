/*
 * Subclasses still supply the type, layout and view holder. An identifier of -1 marks an item that
 * has none, and both fields are public so callers set them directly.
 */
package app.adapter.core.list;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.core.ListItem;

/**
 * Base of the list rows: enabled, without an identifier, binding nothing of its own.
 */
public abstract class ListItemBase<Item, VH extends RecyclerView.ViewHolder> implements ListItem<VH> {
    public long identifier = -1;
    public boolean enabled = true;

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void bindView(VH holder, List<Object> payloads) {
    }

    @Override
    public void unbindView(VH holder) {
    }
}
