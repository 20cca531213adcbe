package app.cleaner;

import android.view.animation.Animation;

import app.launcher.common.cleaner.model.JunkItem;

public class ItemAnimationListener implements Animation.AnimationListener {

    public final JunkSlideshow slideshow;

    public ItemAnimationListener(JunkSlideshow slideshow) {
        this.slideshow = slideshow;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The pending list must be non-empty here or get(0) throws. Its first item moves to the
        // shown list before being removed from pending.
        JunkItem i = (JunkItem) JunkSlideshow.getPendingItems(slideshow).get(0);
        JunkSlideshow.addItem(slideshow, i);
        JunkSlideshow.getPendingItems(slideshow).remove(0);

        JunkSlideshow.getAdapter(slideshow).notifyDataSetChanged();

        // Message 17 is queued after the item delay, so items appear one per delay period.
        slideshow.handler.sendEmptyMessageDelayed(17, JunkSlideshow.getItemDelay(slideshow));
    }

    @Override
    public void onAnimationStart(Animation animation) {
        JunkSlideshow.onItemAnimationStart(slideshow);
    }
}
