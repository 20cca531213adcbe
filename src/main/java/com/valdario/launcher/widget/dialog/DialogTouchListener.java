/*
 * Callback contract for dialogs forwarding key presses and touch events.
 */
package com.valdario.launcher.widget.dialog;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface DialogTouchListener {
    boolean keyHandle(int keyCode, KeyEvent event);
    void touchHandle(MotionEvent event);
}
