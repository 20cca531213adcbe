/*
 * Turns a horizontal ViewPager into one that pages vertically. Touch coordinates are swapped
 * between the x and y axes before the superclass reads them, so its horizontal drag handling
 * follows vertical finger movement. A page transformer cancels the superclass's sideways slide;
 * pages before the current one shrink and move up, while later pages flip about their bottom edge
 * and fade. onInterceptTouchEvent keeps the down point in public fields and intercepts mostly
 * horizontal drags itself.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {
    public Context context;

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        setPageTransformer(false, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER); // Hide the boundary shading
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position <= 0) { // [-Infinity,0]
                view.setAlpha(1);
                // Upward offset grows with distance from the current page: at position -1 it is
                // -height * 0.1 / 1.2, about a twelfth of the height.
                float verticalMargin = (float) (-view.getHeight() * (1 - Math.pow(0.9f, -position)));
                verticalMargin = verticalMargin / 1.2f;

                view.setTranslationY(verticalMargin);
                view.setPivotX(view.getWidth() / 2f);
                view.setPivotY(view.getHeight() / 2f);

                float scaleVal = (float) Math.pow(0.9f, -position);
                // Scale 0.9^(-position) falls to 0.7 near position -3.4, so pages further back are
                // hidden rather than shrunk.
                if (scaleVal > 0.7) {
                    view.setScaleX(scaleVal);
                    view.setScaleY(scaleVal);
                } else {
                    view.setAlpha(0);
                }
            } else { // (0,+Infinity]
                view.setPivotY(view.getHeight()); 
                setCameraDistance(view); 
                // At position 0.5 the page is tipped -90 degrees, edge-on, and half transparent.
                view.setRotationX(-180 * position); 
                view.setAlpha(1 - position);
            }
            // Undoes the pager's horizontal layout so pages stay in place: at position -1 the page
            // shifts right by one width.
            view.setTranslationX(view.getWidth() * -position);
        }
    }

    private void setCameraDistance(View view) {
        int distance = 10000;
        float scale = getResources().getDisplayMetrics().density * distance;
        view.setCameraDistance(scale);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();

        // Maps the y fraction onto width and the x fraction onto height; with 1000x2000, y=500
        // becomes x=250. The event is changed in place, and a second call restores the original
        // point.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);
        return ev;
    }


    public float downEventX = 0, downEventY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // First event (ACTION_DOWN)
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downEventX = ev.getX();
            downEventY = ev.getY();
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaX = downEventX - ev.getX();
            float deltaY = downEventY - ev.getY();

            // Intercept when the movement is mainly along the x axis.
            if (Math.abs(deltaX) > Math.abs(deltaY)) {
                // Returns before any swap, so the superclass never sees this move.
                return true;
            }
        }

        swapXY(ev); // Need to swap the events x, y because it will be used by the actual underlying ViewPager and will determine how it will scroll.
        boolean intercepted = super.onInterceptTouchEvent(ev);
        swapXY(ev); // return touch coordinates to original reference frame for any child views
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
