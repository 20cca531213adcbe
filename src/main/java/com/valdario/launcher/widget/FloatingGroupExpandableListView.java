/*
 * An ExpandableListView with only the constructor used for layout inflation, so it behaves exactly
 * as its parent.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The expandable list of the junk result screen.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
