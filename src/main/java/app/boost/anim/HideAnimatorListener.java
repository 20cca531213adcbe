package app.boost.anim;

import android.view.View;

import c.h.j.C;

/**
 * Listener for every icon except the last. Only b acts, setting the icon to GONE.
 */
public class HideAnimatorListener implements C {

    public final ActivityIconFlyRunnable owner;

    public HideAnimatorListener(ActivityIconFlyRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view) {
    }

    @Override
    public void b(View view) {
        owner.icon.setVisibility(View.GONE);
    }

    @Override
    public void c(View view) {
    }
}
