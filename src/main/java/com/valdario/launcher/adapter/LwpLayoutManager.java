/*
 * A GridLayoutManager that runs the normal child layout but catches an IndexOutOfBoundsException
 * from a layout pass, printing its stack trace instead of letting it propagate.
 */
package com.valdario.launcher.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LwpLayoutManager extends GridLayoutManager {


    public LwpLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public LwpLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        // A pass that throws this exception is left unfinished, and the exception is not rethrown.
        try {
            super.onLayoutChildren(recycler,state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

}
