/*
 * Declares the kinds of desktop gesture and the callback interface that receives each one together
 * with the desktop it happened on.
 */
package app.launcher.items;

import com.valdario.launcher.widget.Desktop;

/**
 * Desktop gestures and the listener that handles them.
 */
public class GestureEvents {

    public enum GestureType {
        DoubleTap, Pinch, Unpinch, SwipeUp, SwipeDown, SwipeLeft, SwipeRight
    }

    public interface GestureListener {
        boolean handleGesture(Desktop desktop, GestureType type);
    }
}
