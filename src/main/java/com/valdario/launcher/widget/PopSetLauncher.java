/*
 * Shows a bottom-anchored, full-screen prompt from HomeActivity that leads the user to the system
 * default-apps settings. Showing calls the StateListener's onHide. Every dismissal, whether by the
 * close icon, a backdrop tap, the settings button or the 15-second timer, runs the dismiss
 * listener, which calls onShow. The settings button records an analytics event, sets a preference
 * flag through setPopSetLauncherEnable(true) and then opens the settings screen.
 */
package com.valdario.launcher.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.tracking.EventDispatcher;
import app.listener.StateListener;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.Logger;

public class PopSetLauncher {
    public HomeActivity context;
    public View                contentView;
    public PopupWindow         popupWindow;
    /**
     * Notified with onHide when the popup is about to show and onShow when it closes.
     */
    public StateListener mPopListener;

    public void initPopupWindow() {
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_launcher_home, null, false);
            // A tap anywhere on the backdrop closes the prompt.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            TextView textView = contentView.findViewById(R.id.launcher_tv);
            // The description resource is a format string; its placeholder is filled with the
            // app_name string from the org.cocos2dx.lib resources.
            textView.setText(String.format(context.getString(R.string.dialog_home_launcher_desc), context.getString(org.cocos2dx.lib.R.string.app_name)));
            ImageView close = contentView.findViewById(R.id.iv_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            // The popup is dismissed first, then the Activity is checked, so a finishing Activity
            // gets no event, preference write or settings launch.
            contentView.findViewById(R.id.button_settting_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (context != null && !context.isFinishing()) {
                        // The label joins maker, model and SDK level with colons, for example
                        // "maker:model:34".
                        EventDispatcher.dispatch("L_DeskTop", "Default_Click",
                                Build.MANUFACTURER + ":" + Build.MODEL + ":" + Build.VERSION.SDK_INT, 0L);
                        PreferenceStore.getInstance().setPopSetLauncherEnable(true);
                        AppUtils.openDefaultAppsSettings(context);
                    }
                }
            });

            popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            // Fires for every way the popup closes, so onShow always pairs with the onHide sent
            // before showing.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (mPopListener != null) {
                        mPopListener.onShow();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public PopSetLauncher(HomeActivity context) {
        this.context = context;
        initPopupWindow();
    }

    public void setPopListener(StateListener mPopListener) {
        this.mPopListener = mPopListener;
    }

    public void showPopWindow(View parentview) {
        try {
            Logger.info("show loading pop start");
            if (context == null || parentview == null) {
                Logger.error("show loading pop check params context=" + context + "| parentview=" + parentview);
                return;
            }
            // context is typed HomeActivity, so when non-null the instanceof test always passes.
            if (context != null && context instanceof Activity) {
                if (context.isFinishing() || context.isDestroyed()) {
                    return;
                }
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.error("show loading pop is showing");
                return;
            }

            // Called before the window opens, so the host reacts before the popup appears.
            if (mPopListener != null) {
                mPopListener.onHide();
            }
            // Auto-closes after 15000 ms (15 s). PopupWindow.dismiss() on a window already closed
            // does nothing, so an earlier user close makes this harmless.
            parentview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 15000);
            popupWindow.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);
            Logger.info("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skipped while the Activity is finishing or destroyed. Otherwise closing triggers the dismiss
     * listener and hence onShow.
     */
    public void dismiss() {
        try {
            if (context != null && context instanceof Activity) {
                if (context.isFinishing() || context.isDestroyed()) {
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
