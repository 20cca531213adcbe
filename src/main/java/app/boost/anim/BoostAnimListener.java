/*
 * Drives the two ends of the boost clean animation. At start it sends code 1 to the popup's
 * handler to begin the clean, and it shows the wheel 300 ms later. At end it sends the cleaned
 * memory to the home activity's handler as message 18, then dismisses the popup.
 */
package app.boost.anim;

import android.os.Message;
import android.view.animation.Animation;

import com.valdario.launcher.AppObject;

import app.util.Logger;

public class BoostAnimListener implements Animation.AnimationListener {
    public final BoostCleanPopup popup;


    public BoostAnimListener(BoostCleanPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Logger.info("Boost clean anim end");
        Message m = Message.obtain();

        m.what = 18;
        m.obj = BoostCleanPopup.getCleanedMemory(popup);
        AppObject.getHomeActivity().getHandler().sendMessage(m);
        // Dismissal comes after the message is built, so the cleaned memory value is read before
        // the popup goes away.
        popup.dismiss();

    }

    @Override
    public void onAnimationStart(Animation animation) {
        BoostCleanPopup.getHandler(popup).sendEmptyMessage(1);
        BoostCleanPopup.getWheel(popup).postDelayed(new ShowViewRunnable(this), 300);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
