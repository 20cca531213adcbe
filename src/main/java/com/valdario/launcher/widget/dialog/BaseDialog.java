/*
 * Each initDialog call builds a new untitled Dialog, sets its layout, cancel rules and optional
 * full width, and keeps it in mDialog. dismiss later closes that dialog only if it is showing, and
 * does nothing before initDialog has run. When a listener is given, keyHandle decides whether each
 * key is consumed, while touchHandle only observes touches on the window's decor view. Only the
 * dialog from the latest call is reachable through mDialog.
 */
package com.valdario.launcher.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's plain dialogs: a Dialog showing one layout, with its key and touch events
 * handed to an optional DialogTouchListener.
 */
public abstract class BaseDialog {
    public Dialog mDialog;

    public void initDialog(Activity activity, final DialogTouchListener listener, int layoutId, boolean cancelable,
                           boolean canceledOnTouchOutside, boolean matchWidth, boolean show) {
        mDialog = new Dialog(activity);
        // The title feature has to be requested before setContentView, because the framework
        // refuses feature requests once content has been added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(layoutId);
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The null check lets the width change be skipped when no window exists, leaving the
        // layout's own width.
        if (matchWidth && mDialog.getWindow() != null) {
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (listener != null) {
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return listener.keyHandle(keyCode, event);
                }
            });
            mDialog.getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    listener.touchHandle(event);
                    // Returning false leaves the touch unconsumed, so the decor view's normal
                    // touch handling still runs after the listener has seen it.
                    return false;
                }
            });
        }
        if (show) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
