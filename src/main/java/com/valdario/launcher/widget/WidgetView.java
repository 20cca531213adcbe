/*
 * Watches the gesture from onInterceptTouchEvent, which sees each event before the widget's
 * children do. A down event arms a long-press timer, and an up or cancel event disarms it. If the
 * timer fires first, longPressed takes the result of performLongClick, and from then on
 * interception returns true, so the rest of the gesture goes to this view.
 */
package com.valdario.launcher.widget;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Host view of one app widget. The widget keeps its own taps; a press held for the long-press
 * time goes to the view's long-click listener, which drags the widget.
 */
public class WidgetView extends AppWidgetHostView {

    public boolean longPressed;
    public final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            // Stays false when no long-click listener takes the click, so the gesture is left with
            // the widget.
            longPressed = performLongClick();
        }
    };

    public WidgetView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reset on every down, so a long press from an earlier gesture never takes over
                // the next one.
                longPressed = false;
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                break;
        }
        // after a long press the rest of the gesture is not the widget's
        return longPressed;
    }
}
