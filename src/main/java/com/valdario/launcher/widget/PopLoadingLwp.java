/*
 * Shows a full-screen loading popup with a download progress bar and a spinner. Callers set the
 * target with initMax, then report values through setProgress. When a value equals totalSize, a
 * runnable posted for one second later marks loading finished, hides the spinner, swaps the close
 * icon and dismisses the popup. The close button works only after that point. Constructors build
 * the window at once, and showPopWindow displays it.
 */
package com.valdario.launcher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.Logger;

public class PopLoadingLwp {
    /**
     * Progress value that counts as complete; compared by exact equality in setProgress.
     */
    public int totalSize;
    public final Context context;
    public PopupWindow popupWindow;
    public BGAProgressBar pbDownloading;
    public ProgressBar pbLoading;
    public View contentView;
    public ImageView iv_close;
    public String mpkg = "";
    public long startTime = 0;
    /**
     * Gates the close button; only the delayed completion runnable sets it.
     */
    public boolean isLoadedFinish = false;
    public boolean isShowAD = false;
    public boolean showad;
    public View _bannerView;

    public PopLoadingLwp(Context context, View parentView) {
        this.context = context;
        initPopupWindow(parentView);
    }

    public PopLoadingLwp(Context context, View parentView, String pkg) {
        this.context = context;
        this.mpkg = pkg;
        initPopupWindow(parentView);
    }

    public ViewGroup adLayout;
    public ViewGroup adContent;
    public ImageView adCoverIv;
    public Button btnInstall;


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


    /**
     * Call before setProgress. Completion is detected by progress == totalSize, and totalSize
     * starts at 0, so without this a progress of 0 already counts as finished.
     */
    public void initMax(int max) {
        this.totalSize = max;
        if (pbDownloading != null) {
            pbDownloading.setMax(max);
        }
    }

    public void initPopupWindow(View parentView) {
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_loading_lwp, null, false);

            adLayout = contentView.findViewById(R.id.ad_layout);
            // Constructors call this while isShowAD still holds its false default, so the ad area
            // starts hidden.
            if (isShowAD) {
                adLayout.setVisibility(View.VISIBLE);
            } else {
                adLayout.setVisibility(View.GONE);
            }
            adCoverIv = contentView.findViewById(R.id.iv_cover);
            adContent = contentView.findViewById(R.id.ad_content_layout);
            adContent.setVisibility(View.GONE);
            btnInstall = contentView.findViewById(R.id.btn_act);
            btnInstall.setVisibility(View.GONE);

            pbDownloading = contentView.findViewById(R.id.pb_downloading);
            iv_close = contentView.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on close are ignored until loading has finished.
                    if (popupWindow != null && isLoadedFinish) {
                        popupWindow.dismiss();
                    }
                }
            });
            pbLoading = contentView.findViewById(R.id.pb_loading);
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        if (pbDownloading != null) {
            pbDownloading.setVisibility(View.VISIBLE);
        }
    }

    public void setProgress(int progress) {
        if (pbDownloading != null) {
            pbDownloading.setProgress(progress);
            // Example: after initMax(100), setProgress(99) does nothing more, and setProgress(100)
            // schedules completion. A value that jumps past totalSize never triggers it, and each
            // matching call posts another runnable.
            if (progress == totalSize) {

                // Posting on pbLoading runs the completion on the main thread after 1000 ms.
                pbLoading.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isLoadedFinish = true;
                        pbLoading.setVisibility(View.GONE);
                        iv_close.setImageResource(R.drawable.btn_pop_close_load_finished);
                        // Goes through dismiss(), so the popup is left alone if the activity
                        // finished during the delay.
                        dismiss();
                    }
                }, 1000);
            }

        }

    }

    public void showPopWindow(View parentView) {
        try {
            Logger.info("show loading pop start");
            if (context == null || parentView == null) {
                Logger.error("show loading pop check params context=" + context + "| parentview=" + parentView);
                return;
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.error("show loading pop is showing");
                return;
            }
            showad = false;
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
            Logger.info("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
