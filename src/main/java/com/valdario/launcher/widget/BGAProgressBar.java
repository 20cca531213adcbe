/*
 * A ProgressBar built with the platform's horizontal style as its default style attribute, so it
 * draws a filling bar rather than a spinner.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The download progress bar of the live-wallpaper loading popup.
 */
public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
