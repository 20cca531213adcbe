/*
 * Puts a 1dp gap above every item and one more below the last item of a linear list, so the list
 * is framed top and bottom.
 */
package com.valdario.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;

public class DividerLinearItemDecorationTopAndBottom extends RecyclerView.ItemDecoration {

    /**
     * Fixed at 1dp and converted to pixels when the decoration is created.
     */
    public int space = DensityUtils.dp2px(1.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Each item's top gap also serves as the gap below the previous item. Only the last item
        // adds a bottom gap.
        outRect.top = space;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Under any other layout manager only the top gap is set.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // For three items: each gets 1dp above it, and item 2 also gets 1dp below, making four
            // gaps in all.
            int count = linearLayoutManager.getItemCount();
            // the last item also gets bottom padding
            if (linearLayoutManager.getPosition(view) == count - 1) {
                outRect.bottom = space;
            }
        }
    }
}
