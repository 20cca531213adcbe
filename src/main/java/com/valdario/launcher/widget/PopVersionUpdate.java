/*
 * Shows a full-screen, centred prompt to update the app. "Update now" opens the store page for
 * this app's own package name and closes the prompt. "Later" or a tap on the backdrop only closes
 * it. Each successful show also posts a timer that closes the prompt after 15 seconds. Showing and
 * dismissing use the same guards as the other popups: no context or parent view, already showing,
 * or a finishing host Activity.
 */
package com.valdario.launcher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.AppUtils;
import app.util.Logger;

public class PopVersionUpdate {
    public Context     context;
    public View        contentView;
    public PopupWindow popupWindow;

    public void initPopupWindow() {
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_verson, null, false);
            contentView.findViewById(R.id.tv_update_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the running package's name, so the store page opened is this app's
                    // listing.
                    AppUtils.openStorePage(context, context.getPackageName());
                    dismiss();
                }
            });
            contentView.findViewById(R.id.tv_later).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // The content view fills the window, so a tap on the area around the buttons closes
            // the prompt.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public PopVersionUpdate(Context context) {
        this.context = context;
        initPopupWindow();
    }

    public void showPopWindow(View parentview) {
        try {
            Logger.error("show loading pop start");
            if (context == null || parentview == null) {
                Logger.error("show loading pop check params context=" + context + "| parentview=" + parentview);
                return;
            }

            // Returning here also keeps a second 15-second timer from being posted.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.error("show loading pop is showing");
                return;
            }

            popupWindow.showAtLocation(parentview, Gravity.CENTER, 0, 0);
            // The timer is posted only after showAtLocation returns. It fires even if the user
            // closed the prompt earlier; dismissing an already closed PopupWindow does nothing.
            parentview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 15000);
            Logger.info("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while a host Activity is finishing or destroyed. Contexts that are not an
     * Activity skip that check.
     */
    public void dismiss() {
        try {
            if (context != null && context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
