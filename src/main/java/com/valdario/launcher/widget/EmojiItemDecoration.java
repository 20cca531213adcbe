/*
 * Works out each grid item's offsets from its column, so every column keeps the same width and all
 * gaps equal the given space.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

/**
 * Spaces a grid of emoji evenly: the same gap (given in dp) between columns, rows and the edges.
 */
public class EmojiItemDecoration extends RecyclerView.ItemDecoration {

    public int space;

    public int columnCount;

    public EmojiItemDecoration(Context context, int space, int columnCount) {
        this.space = DensityUtils.dp2px(space);
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columnCount;
        // With space 12 and 3 columns, columns 0, 1 and 2 get left 12, 8, 4 and right 4, 8, 12, so
        // each inner gap is 4 + 8 = 12.
        outRect.left = space - column * space / columnCount;
        outRect.right = (column + 1) * space / columnCount;
        // Only the first row adds a top gap; every row adds one below, giving equal gaps between
        // rows.
        if (position < columnCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
