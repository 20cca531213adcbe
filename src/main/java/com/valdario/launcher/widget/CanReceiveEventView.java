/*
 * Lets a view tell the pager whether it still wants horizontal drags.
 */
package com.valdario.launcher.widget;

/**
 * A view inside a CanStopScrollViewPager that keeps a horizontal drag while it can still scroll.
 */
public interface CanReceiveEventView {
    boolean canScroll();
}
