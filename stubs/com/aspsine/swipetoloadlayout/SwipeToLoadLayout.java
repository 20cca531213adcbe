// A stand-in for com.aspsine:swipetoloadlayout, which no registry serves: only the members the code calls.
// The content view is the layout's first child (id swipe_target). Pulling it down while it is at its top
// shows a spinner and calls the OnRefreshListener; setRefreshing(false) hides the spinner again.
// No caller sets a load-more listener, so setLoadingMore only keeps the flag that isLoadingMore reports.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends FrameLayout {

    private final int touchSlop;
    private final int triggerDistance;
    private final ProgressBar spinner;
    private View target;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // No header or footer view is looked up, and a ProgressBar is added instead. The library
        // finds up to three children by the ids swipe_refresh_header, swipe_target and
        // swipe_load_more_footer.
        target = getChildAt(0);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (target != null) {
            target.setTranslationY(refreshing ? triggerDistance : 0);
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    private boolean canPull() {
        return refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(0, (ev.getY() - downY) / 2);
                target.setTranslationY(Math.min(offset, triggerDistance * 2));
                spinner.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
                return true;
            case MotionEvent.ACTION_UP:
                boolean pulled = (ev.getY() - downY) / 2 >= triggerDistance;
                dragging = false;
                setRefreshing(pulled);
                if (pulled && refreshListener != null) {
                    refreshListener.onRefresh();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setRefreshing(false);
                return true;
        }
        return false;
    }
}
