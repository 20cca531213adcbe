/*
 * A pager that leaves touches on its target view to that view while the view reports it can
 * scroll; everywhere else the parent pager decides whether to intercept.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A LeftPageViewPager that swipes until setCanScroll(false). A target view that can still scroll
 * keeps the drags that start on it.
 */
public class CanStopScrollViewPager extends LeftPageViewPager {

    public View targetView;

    public CanStopScrollViewPager(Context context) {
        super(context);
        // canScroll is inherited and set true in both constructors, so swiping works until it is
        // turned off.
        canScroll = true;
    }

    public CanStopScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        canScroll = true;
    }

    public void setTargetView(View view) {
        targetView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isOnScrollableTarget(ev)) {
            // Not intercepting lets the touch reach the target so it can scroll itself.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isOnScrollableTarget(MotionEvent ev) {
        // A target that does not implement CanReceiveEventView, or is not shown, never keeps a
        // drag.
        if (!(targetView instanceof CanReceiveEventView) || !targetView.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        targetView.getGlobalVisibleRect(rect);
        // The touch's raw coordinates are tested against the target's global visible rectangle,
        // and the target must also still be able to scroll.
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY()) && ((CanReceiveEventView) targetView).canScroll();
    }
}
