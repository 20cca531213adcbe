/*
 * Sets spacing around grid cells each time RecyclerView asks for an item's offsets, using a gap
 * converted once from dp to pixels. Every item gets a top gap. Under a GridLayoutManager, the span
 * size decides the sides: two-span items get both sides, single-span items get a left gap, and
 * only the last column adds a right gap.
 */
package com.valdario.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public class DividerGridItemDecorationLeftAndRight extends RecyclerView.ItemDecoration {

    public int space;

    public DividerGridItemDecorationLeftAndRight(int space) {
        this.space = DensityUtils.dp2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Every item starts with the top gap, and only a two-span item at position 0 clears it.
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
                // With a span count of 4, span index 3 gives (3 + 1) % 4 == 0, so that cell also
                // gets a right gap. The layout manager's own span count sets the row width here.
                int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
                outRect.left = space;
                // the last column also gets right padding
                if ((spanIndex + 1) % spanCount == 0) {
                    outRect.right = space;
                }
            }
        }
    }
}
