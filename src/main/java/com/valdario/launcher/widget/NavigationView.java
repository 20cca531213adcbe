/*
 * Provides a childless placeholder view whose height is set to the bottom system-window inset,
 * usually the navigation bar, and which becomes visible when that inset is non-zero.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public class NavigationView extends View {

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The method is left empty because the view has no children to place.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }


    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            int bottom = insets.getSystemWindowInsetBottom();
            // A zero inset leaves the height and visibility unchanged, so a view hidden in its
            // layout stays hidden when there is no bottom bar.
            if (bottom != 0) {
                ViewGroup.LayoutParams lps = getLayoutParams();
                lps.height = bottom;
                setLayoutParams(lps);
                setVisibility(VISIBLE);
            }
        }
        // The insets are returned unconsumed, so other views still receive them.
        return insets;
    }

}
