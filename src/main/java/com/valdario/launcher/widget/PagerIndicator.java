/*
 * Draws a pager's current position as dots or as a bar sliding along a line, redrawing on every
 * scroll and selection the pager reports. The page count is read from the adapter at each draw, so
 * pages added later show up on the next draw. Nothing is drawn until a pager with an adapter is
 * set.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows which page of a pager is current: a dot per page (mode 0) or a bar moving along a line
 * (any other mode).
 */
public class PagerIndicator extends View implements ViewPager.OnPageChangeListener {

    public ViewPager pager;
    public int mode;
    public float scrollOffset;
    public int position;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Registers for page events and copies the current page, so the first draw is right before
        // any scroll.
        pager.addOnPageChangeListener(this);
        position = pager.getCurrentItem();
        invalidate();
    }

    public int getPageCount() {
        // Zero without a pager or adapter, which makes onDraw return early.
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float cy = getHeight() / 2f;
        // A sixth of the height, never under 2px.
        float radius = Math.max(2f, getHeight() / 6f);
        if (mode == 0) {
            float step = radius * 4;
            // Dots are four radii apart and centred: width 200, radius 5 and 3 pages give a step
            // of 20, a start of (200 - 40) / 2 = 80, and dots at 80, 100 and 120.
            float start = (getWidth() - step * (count - 1)) / 2f;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == position ? Color.WHITE : Color.argb(110, 255, 255, 255));
                canvas.drawCircle(start + i * step, cy, radius, paint);
            }
        } else {
            float segment = getWidth() / (float) count;
            paint.setColor(Color.argb(110, 255, 255, 255));
            canvas.drawRect(0, cy - 1, getWidth(), cy + 1, paint);
            paint.setColor(Color.WHITE);
            // The bar is one segment wide and follows the scroll: width 300 and 3 pages give
            // segment 100, so page 1 at offset 0.5 starts at 150.
            float left = (position + scrollOffset) * segment;
            canvas.drawRect(left, cy - radius / 2, left + segment, cy + radius / 2, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a scroll this is the page on the left and the offset is how far the next page has
        // come in, so the bar moves smoothly.
        this.position = position;
        this.scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // A selected page resets the offset so the bar snaps onto it.
        this.scrollOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
