/*
 * Shows a full-screen, centered popup that invites the user to set this launcher as the default.
 * The constructor builds the popup once, and showPopWindow displays it and schedules a dismiss
 * after 15 seconds. When the popup is shown the StateListener gets onHide, and when it is
 * dismissed it gets onShow. Errors during building, showing and dismissing are caught and printed.
 * If building fails, popupWindow stays null, and the show call then throws inside its try block
 * and is swallowed.
 */
package com.valdario.launcher.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.listener.StateListener;
import app.tracking.EventDispatcher;
import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.Logger;

public class PopEmoji {
    public PopupWindow popupWindow;
    public HomeActivity context;
    public View contentView;

    public StateListener listener;

    /**
     * The listener may be set after construction, because the dismiss listener reads the field at
     * dismiss time.
     */
    public PopEmoji(HomeActivity context) {
        this.context = context;
        initPopupWindow();
    }

    /**
     * Nothing is dismissed while the activity is finishing or destroyed, and any exception here is
     * printed rather than thrown.
     */
    public void dismiss(){
        try {
            if(context!=null&&context instanceof Activity){
                if(context.isFinishing()||context.isDestroyed()){
                    return;
                }
            }
            if(popupWindow!=null){
                popupWindow.dismiss();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initPopupWindow() {
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_emoji, null, false);
            // Dismissing comes first, which fires listener.onShow. The tracking event, the stored
            // preference flag and the default-apps settings screen follow.
            contentView.findViewById(R.id.tv_pop_emoji_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    EventDispatcher.dispatch("L_Emoji_Store", "Emoji_Default_Click", null, 0L);
                    PreferenceStore.getInstance().setPopSetLauncherEnable(true);
                    AppUtils.openDefaultAppsSettings(context);
                }
            });
            contentView.findViewById(R.id.pop_emoji_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            TextView tv_text = contentView.findViewById(R.id.tv_text);
            // The emoji_set_launcher string is a format string that is filled with the app_name
            // resource from the org.cocos2dx.lib R class.
            tv_text.setText(String.format(context.getString(R.string.emoji_set_launcher), context.getString(org.cocos2dx.lib.R.string.app_name)));
            // MATCH_PARENT on both axes makes the popup cover the whole parent window.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);

            // This fires on every dismissal path: the set button, the close button, the 15-second
            // timer and outside touches.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if(listener!=null){
                        listener.onShow();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error){
            error.printStackTrace();
        }
    }

    public void setPopListener(StateListener listener){
        this.listener = listener;
    }

    public void showPopWindow(View parentView) {
        try {
            Logger.error("show emoji pop start");
            // On a null context or parent the method returns early, with no timer scheduled.
            if(context==null||parentView==null){
                Logger.error("show emoji pop check params context="+context+"| parentview="+parentView);
                return;
            }
            // Returning while the popup is already showing avoids showing it twice and posting
            // another timer.
            if(popupWindow!=null&&popupWindow.isShowing()){
                Logger.error("show emoji pop is showing");
                return;
            }
            // The timer is posted on parentView's handler. dismiss() does nothing further if the
            // popup is already closed by then.
            parentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            },15*1000);//最长15s消失
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            // onHide is sent right after the popup becomes visible.
            if(listener!=null){
                listener.onHide();
            }
            Logger.info("show emoji pop end");
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
