package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

/**
 * Spaces grid items by span size. The space is given in dp and converted to pixels once here.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    public int space;

    public int columnCount;

    public DividerGridItemDecoration(Context context, int space, int columnCount) {
        this.space = DensityUtils.dp2px(space);
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Every item starts with a top gap. Only a two-span item at position 0 drops it.
        outRect.top = space;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int type = spanSizeLookup.getSpanSize(position);
            int spanCount = gridLayoutManager.getSpanCount();
            // items taking two spans are padded on both sides
            if (type == 2) {
                outRect.left = space;
                outRect.right = space;
                if (position == 0) {
                    outRect.top = 0;
                }
            } else if (type == 1) {
                int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
                // Single-span items get only a left gap, so neighbours sit one space apart. With
                // columnCount 3, spanIndex 2 also gets a right gap.
                outRect.left = space;
                // the last column also gets right padding
                if ((spanIndex + 1) % columnCount == 0) {
                    outRect.right = space;
                }
            }
        }
    }
}
