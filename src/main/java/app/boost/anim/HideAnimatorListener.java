package app.boost.anim;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Listener for every icon except the last. Only onAnimationEnd acts, setting the icon to GONE.
 */
public class HideAnimatorListener implements ViewPropertyAnimatorListener {

    public final ActivityIconFlyRunnable owner;

    public HideAnimatorListener(ActivityIconFlyRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        owner.icon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(View view) {
    }
}
