/*
 * The registry uses getType to pick a view type, getLayoutRes and getViewHolder to build a holder,
 * and bindView and unbindView when that holder is bound and recycled.
 */
package app.adapter.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row of an {@link ItemRegistry}: its view type, the layout it inflates, the holder it makes
 * from that layout and how it binds to that holder.
 */
public interface ListItem<VH extends RecyclerView.ViewHolder> {
    long getIdentifier();

    boolean isEnabled();

    int getType();

    int getLayoutRes();

    VH getViewHolder(View view);

    void bindView(VH holder, List<Object> payloads);

    void unbindView(VH holder);
}
