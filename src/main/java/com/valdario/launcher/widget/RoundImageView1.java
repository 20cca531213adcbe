/*
 * Adds no behaviour of its own: both constructors pass straight through, so it draws with the same
 * 8 dp rounded clip.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round-cornered image view used for ad icons and list previews.
 */
public class RoundImageView1 extends RoundImageView {

    public RoundImageView1(Context context) {
        super(context);
    }

    public RoundImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
