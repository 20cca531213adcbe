/*
 * Spaces a category grid. Each item gets a top gap of horizontalSpace pixels, except adapter
 * positions below the span count. Items at span index 1 also get a left gap of half verticalSpace.
 * Both values are converted from dp to pixels once. Without a GridLayoutManager, every item keeps
 * only the top gap.
 */
package com.valdario.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DensityUtils;
import app.util.Logger;

public class DividerWallpaperCategoryDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpace;

    public int verticalSpace;

    public DividerWallpaperCategoryDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = DensityUtils.dp2px(horizontalSpace);
        this.verticalSpace = DensityUtils.dp2px(verticalSpace);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // horizontalSpace is applied as the gap above each row.
        outRect.top = horizontalSpace;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            int spanCount = gridLayoutManager.getSpanCount();
            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            Logger.info("wallpaper divier : spanindex = " + spanIndex);
            // Integer division truncates, so a verticalSpace of 25 px gives a left gap of 12 px.
            // Other span indexes get no left offset.
            if (spanIndex == 1) {
                outRect.left = verticalSpace / 2;
                Logger.info("wallpaper divier : position = " + position);
                Logger.info("wallpaper divier : right = " + outRect.right);
            }

            // no top offset for the first row
            if (position < spanCount){
                outRect.top = 0;
            }
        }
    }
}
