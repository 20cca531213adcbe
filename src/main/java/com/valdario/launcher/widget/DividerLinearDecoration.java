/*
 * Adds the same dp gap to the left and right of every item, and also above each one when built for
 * a vertical list.
 */
package com.valdario.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public class DividerLinearDecoration extends RecyclerView.ItemDecoration {

    public int width;

    /**
     * Compared with LinearLayoutManager.VERTICAL; it is taken from the constructor, not read from
     * the layout manager.
     */
    public int orientation;

    public DividerLinearDecoration(int width,int orientation) {
        this.width = width;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // GridLayoutManager extends LinearLayoutManager, so grids get these offsets too.
        if (parent.getLayoutManager() instanceof LinearLayoutManager){
            // The top gap is added only for vertical lists. Left and right gaps always apply.
            if (orientation == LinearLayoutManager.VERTICAL){
                outRect.top = DensityUtils.dp2px(width);
            }
            // Each side gets the full width, so two items side by side end up twice the width
            // apart, while the outer edges get it once.
            outRect.left = DensityUtils.dp2px(width);
            outRect.right = DensityUtils.dp2px(width);
        }
    }
}
