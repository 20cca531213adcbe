package app.boost.anim;

public class StartIconsRunnable implements Runnable {
    public final BoostCleanPopup animator;

    public StartIconsRunnable(BoostCleanPopup animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        int length = BoostCleanPopup.getCleanViews(animator).size();
        // Icon animation starts 400 ms later, using the clean-view count read now.
        BoostCleanPopup.getHandler(animator).postDelayed(new
                IconAnimRunnable(this, length), 400);


    }
}
