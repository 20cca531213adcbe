package app.cleaner;

import android.view.animation.Animation;

import app.launcher.common.cleaner.model.JunkItem;

public class ItemAnimationListener implements Animation.AnimationListener {

    public final JunkFinishFragment slideshow;

    public ItemAnimationListener(JunkFinishFragment slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The list must be non-empty here or get(0) throws. The first row's size comes off the
        // total before the row is removed.
        JunkItem i = slideshow.items.get(0);
        slideshow.subtractItemSize(i);
        slideshow.items.remove(0);

        slideshow.adapter.notifyDataSetChanged();

        // Message 17 is queued after the item delay, so items appear one per delay period.
        slideshow.handler.sendEmptyMessageDelayed(17, slideshow.animDuration);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        slideshow.counter++;
    }
}
