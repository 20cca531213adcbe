/*
 * Provides a RecyclerView whose canScroll answer, through CanReceiveEventView, says only whether
 * it can still scroll horizontally toward later content.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView implements CanReceiveEventView {


    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canScroll() {
        // Direction 1 checks rightward scrolling only. The result is false at the end of the list
        // or when all content fits, and vertical scrolling is ignored.
        return this.canScrollHorizontally(1);
    }
}
