package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off. As in LeftPageViewPager, setStopSccroll(true) lets
 * it swipe and false stops it. A target view that can still scroll keeps the drags that start on it.
 */
public class CanStopScrollViewPager extends ViewPager {

    public boolean canScroll = true;
    public View targetView;

    public CanStopScrollViewPager(Context context) {
        super(context);
    }

    public CanStopScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStopSccroll(boolean stopSccroll) {
        canScroll = stopSccroll;
    }

    public void setTargetView(View view) {
        targetView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll || isOnScrollableTarget(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    public boolean isOnScrollableTarget(MotionEvent ev) {
        if (!(targetView instanceof CanReceivEventView) || !targetView.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        targetView.getGlobalVisibleRect(rect);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY()) && ((CanReceivEventView) targetView).canScroll();
    }
}
