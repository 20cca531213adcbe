package app.boost.anim;

import android.view.View;

/**
 * Like ViewHideListener, but b only hides the icon and nothing clears the boost icon animation.
 */
public class ViewEndListener implements c.h.j.C {
    public final IconFlyRunnable viewHolder;

    public ViewEndListener(IconFlyRunnable viewHolder) {
       this.viewHolder = viewHolder;
    }

    @Override
    public void a(View view) {
    }

    @Override
    public void b(final View view) {
        viewHolder.icon.setVisibility(View.GONE);
    }

    @Override
    public void c(View view) {

    }
}
