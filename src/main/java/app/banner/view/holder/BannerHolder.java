/*
 * Base view holder that calls initView once per holder at construction and leaves updateUI for
 * each data item.
 */
package app.banner.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of a banner: binds its views once, then shows one data item at a time.
 */
public abstract class BannerHolder<T> extends RecyclerView.ViewHolder {

    public BannerHolder(View itemView) {
        super(itemView);
        // This runs before the subclass's own field initializers.
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
