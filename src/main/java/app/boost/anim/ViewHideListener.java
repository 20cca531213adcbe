package app.boost.anim;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

public class ViewHideListener implements ViewPropertyAnimatorListener {
    public final IconFlyRunnable viewHolder;

    public ViewHideListener(IconFlyRunnable viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(final View view) {
        viewHolder.icon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view) {
        // Clears the boost icon's animation 1000 ms later through the popup's handler.
        BoostCleanPopup.getHandler(viewHolder.owner).postDelayed(new HideViewRunnable(this), 1000);
    }
}
