/*
 * Builds its two white labels in code rather than from a layout: a 28 sp clock on the start edge
 * and a hint on the end edge, both centred vertically. The clock is set once in the constructor
 * and changes only when updateClock runs again, which reads clockFormat at that moment. collapse
 * touches only the hint.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The bar at the top of the desktop: a clock and a search hint. A tap on it opens the search
 * (SearchBarBinder).
 */
public class SearchBar extends FrameLayout {

    public TextView _searchClock;
    public TextView _searchHint;
    /**
     * The SimpleDateFormat pattern read by each updateClock call; changing it has no effect until
     * the next call.
     */
    public String clockFormat = "HH:mm";

    public SearchBar(Context context) {
        this(context, null);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        _searchClock = new TextView(context);
        _searchClock.setTextColor(Color.WHITE);
        _searchClock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        addView(_searchClock, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        _searchHint = new TextView(context);
        _searchHint.setTextColor(Color.WHITE);
        _searchHint.setText("Search");
        addView(_searchHint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        // Sets the clock at once, so it is never blank after construction.
        updateClock();
    }

    /**
     * Shows the current time; a format the formatter rejects throws IllegalArgumentException.
     */
    public void updateClock() {
        // A fresh formatter is built on each call. For example, with "HH:mm" at 9:05 in the
        // evening the clock reads 21:05.
        _searchClock.setText(new SimpleDateFormat(clockFormat, Locale.getDefault()).format(new Date()));
    }

    /**
     * Closes the bar's expanded state: the hint goes back to its text.
     */
    public void collapse() {
        _searchHint.setText("Search");
    }
}
