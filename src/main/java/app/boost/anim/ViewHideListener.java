package app.boost.anim;

import android.view.View;

public class ViewHideListener implements c.h.j.C {
    public final IconFlyRunnable viewHolder;

    public ViewHideListener(IconFlyRunnable viewHolder) {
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
        // Clears the boost icon's animation 1000 ms later through the popup's handler.
        BoostCleanPopup.getHandler(viewHolder.owner).postDelayed(new HideViewRunnable(this), 1000);
    }
}
