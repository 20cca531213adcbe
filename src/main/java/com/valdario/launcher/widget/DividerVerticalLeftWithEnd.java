/*
 * Puts a left gap of width dp before each item except position 0, and pads the last adapter item
 * on its right by endWidth dp.
 */
package com.valdario.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public class DividerVerticalLeftWithEnd extends RecyclerView.ItemDecoration {

    public int width;

    public int endWidth;

    public DividerVerticalLeftWithEnd(int width, int endWidth) {
        this.width = width;
        this.endWidth = endWidth;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        outRect.left = DensityUtils.dp2px(width);
        if (layoutManager.getPosition(view) == 0) {
            outRect.left = 0;
        }
        // In a one-item list, position 0 is also the last item, so it gets no left gap but does
        // get the end gap.
        if(layoutManager.getPosition(view) == parent.getAdapter().getItemCount() - 1){
            outRect.right = DensityUtils.dp2px(endWidth);
        }

    }
}
