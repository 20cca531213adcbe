package app.boost.anim;

public class HideViewRunnable implements Runnable {
    public final ViewHideListener holder;

    public HideViewRunnable(ViewHideListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Stops the boost icon's animation on the popup of the flying icon.
        BoostCleanPopup.getBoostIcon(holder.viewHolder.owner).clearAnimation();
    }
}
