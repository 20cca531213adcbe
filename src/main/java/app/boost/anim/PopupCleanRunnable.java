/*
 * Starts a clean through the popup's CleanPresenter, passing the popup's context and true; both
 * are read through BoostCleanPopup's static accessors.
 */
package app.boost.anim;

public class PopupCleanRunnable implements Runnable {

    public final AnimationHandler owner;

    public PopupCleanRunnable(AnimationHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BoostCleanPopup.getPresenter(owner.popup).startClean(BoostCleanPopup.getContext(owner.popup), true);
    }
}
