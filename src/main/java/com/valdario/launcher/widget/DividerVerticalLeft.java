/*
 * Puts a left gap of width dp before every item except the one at layout position 0, so gaps fall
 * only between neighbours.
 */
package com.valdario.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public class DividerVerticalLeft extends RecyclerView.ItemDecoration {

    public int width;

    public DividerVerticalLeft(int width) {
        // Kept in dp and converted on each offset call.
        this.width = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        outRect.left = DensityUtils.dp2px(width);
        if (layoutManager.getPosition(view) == 0) {
            outRect.left = 0;
        }
    }
}
