/*
 * Wraps ViewPager with a public flag that gates all of its swipe handling: while the flag is
 * false, touches go to the pager's children or up to its parent, so users cannot turn pages by
 * swiping.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import app.util.Logger;

/**
 * Paging is off until setCanScroll(true); while off, both touch hooks bypass ViewPager and
 * report the event as unhandled.
 */
public class LeftPageViewPager extends ViewPager {

    public float mDownPosX;
    public float mDownPosY;

    public boolean canScroll = false;

    public LeftPageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftPageViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll ) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting leaves each gesture with the child view under the finger.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        } else {
            Logger.info("onInterceptTouchEvent  leftpage !!!");
            // Returning false on ACTION_DOWN means later events of that gesture are not delivered
            // here.
            return false;
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
