/*
 * Adds a gap above every item of a RecyclerView except the first, so gaps sit only between items.
 */
package com.valdario.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public class DividerHorizontal extends RecyclerView.ItemDecoration {

    public int width;

    public DividerHorizontal(int width) {
        this.width = width;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // width is in dp and is converted on every call. The first item gets no top gap, so gaps
        // sit only between items.
        outRect.top = DensityUtils.dp2px(width);
        // With three items and width 8, items 1 and 2 each get dp2px(8) above them, and item 0
        // gets none.
        if (layoutManager.getPosition(view) == 0) {
            outRect.top = 0;
        }
    }
}
