/*
 * Turns a desktop gesture into the shortcut or action stored for it in the preferences and runs
 * it. Double tap, pinch, unpinch and both vertical swipes each read their own preference, while
 * horizontal swipes read nothing. A stored Intent is turned into an item and launched from the
 * current home activity, and a stored action item is performed with the desktop's context. The
 * return value tells the caller whether the gesture was consumed.
 */
package app.dragdrop;

import android.content.Intent;
import android.util.Log;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.widget.Desktop;

import app.launcher.items.GestureEvents;
import app.setup.AppEnvironment;
import app.util.PreferenceStore;
import app.util.DensityUtils;
import app.util.ShortcutActions;

public class GestureHandler implements GestureEvents.GestureListener {

    public PreferenceStore preferences;

    public GestureHandler(PreferenceStore preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean handleGesture(Desktop desktop, GestureEvents.GestureType type) {
        // Stays null for horizontal swipes and unknown types, so those fall through to return
        // false.
        Object gesture = null;
        switch (type) {
            case DoubleTap:
                gesture = preferences.getGestureDoubleTap();
                break;
            case Pinch:
                gesture = preferences.getGesturePinch();
                break;
            case Unpinch:
                gesture = preferences.getGestureUnpinch();
                break;
            case SwipeUp:
                gesture = preferences.getGestureSwipeUp();
                break;
            case SwipeDown:
                gesture = preferences.getGestureSwipeDown();
                break;
            case SwipeLeft:
                break;
            case SwipeRight:
                break;

            default:
                Log.e(GestureHandler.class.toString(), "gesture error");
                break;
        }

        // Any non-null value consumes the gesture and gives haptic feedback when enabled, even one
        // that is neither an Intent nor an action item.
        if (gesture != null) {
            if (preferences.isGestureFeedback()) {
                DensityUtils.performHapticFeedback(desktop);
            }

            if (gesture instanceof Intent) {
                // shortcut
                Intent intent = (Intent) gesture;
                DensityUtils.launchItem(HomeActivity.current, AppEnvironment.getAppManager().toItem(intent), null);
            } else if (gesture instanceof ShortcutActions.ActionItem) {
                // action
                ShortcutActions.perform((ShortcutActions.ActionItem) gesture, desktop.getContext());
            }

            // stop handling
            return true;
        }

        // keep handling
        return false;
    }
}
