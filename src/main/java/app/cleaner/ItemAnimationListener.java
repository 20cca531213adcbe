package app.cleaner;

import android.view.animation.Animation;

import app.launcher.common.cleaner.model.JunkItem;

public class ItemAnimationListener implements Animation.AnimationListener {

    public final JunkFinishFragment fragment;

    public ItemAnimationListener(JunkFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The list must be non-empty here or get(0) throws. The first row's size comes off the
        // total before the row is removed.
        JunkItem i = fragment.items.get(0);
        fragment.subtractItemSize(i);
        fragment.items.remove(0);

        fragment.adapter.notifyDataSetChanged();

        // Message 17 is queued after the item delay, so items appear one per delay period.
        fragment.handler.sendEmptyMessageDelayed(17, fragment.animDuration);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.counter++;
    }
}
