/*
 * Shows a full-screen rating prompt whose five stars fill in one after another. showPopWindow
 * displays the window and starts the first star's animation. Each animation's end listener
 * advances the face image, fills the next star and starts that star's animation. The fifth one
 * ends by restyling the submit button. Submit opens this app's store page, turns off the show-mark
 * preference and dismisses, while the close button only dismisses.
 */
package com.valdario.launcher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.Logger;

public class PopMark {
    public Context context;
    public PopupWindow popupWindow;
    public ImageView iv_close;
    public View contentView;

    /**
     * Five separate instances are loaded from the same resource because each carries its own
     * listener for the next step; one shared instance could hold only one listener and could not
     * drive the chain.
     */
    public Animation starAnim1;
    public Animation starAnim2;
    public Animation starAnim3;
    public Animation starAnim4;
    public Animation starAnim5;
    /**
     * Face image that changes at each step to match the number of filled stars.
     */
    public ImageView iv_face;
    public TextView btnSubmit;
    public ImageView iv_star1;
    public ImageView iv_star2;
    public ImageView iv_star3;
    public ImageView iv_star4;
    public ImageView iv_star5;
    public LinearLayout llStar;

    public PopMark(Context context) {
        this.context = context;
        initPopupWindow();
    }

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

    public void initPopupWindow() {
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_mark, null, false);
            iv_face = contentView.findViewById(R.id.iv_face);

            btnSubmit = contentView.findViewById(R.id.tv_submit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store listing for this app's own package, then sets the show-mark
                    // preference to false before dismissing.
                    AppUtils.openStorePage(context, context.getPackageName());
                    PreferenceStore.getInstance().setShowMark(false);
                    dismiss();
                }
            });
            llStar = contentView.findViewById(R.id.ll_star);
            iv_star1 = contentView.findViewById(R.id.star1);
            iv_star2 = contentView.findViewById(R.id.star2);
            iv_star3 = contentView.findViewById(R.id.star3);
            iv_star4 = contentView.findViewById(R.id.star4);
            iv_star5 = contentView.findViewById(R.id.star5);

            starAnim1 = AnimationUtils.loadAnimation(context, R.anim.star_anim);
            starAnim2 = AnimationUtils.loadAnimation(context, R.anim.star_anim);
            starAnim3 = AnimationUtils.loadAnimation(context, R.anim.star_anim);
            starAnim4 = AnimationUtils.loadAnimation(context, R.anim.star_anim);
            starAnim5 = AnimationUtils.loadAnimation(context, R.anim.star_anim);

            // Step one: when star 1 finishes, the face shows two stars and star 2 turns yellow and
            // animates.
            starAnim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_face.setImageResource(R.drawable.twostar);
                    iv_star2.setImageResource(R.drawable.star_yellow);
                    iv_star2.startAnimation(starAnim2);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Step two: fills and animates star 3 and shows the three-star face.
            starAnim2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_face.setImageResource(R.drawable.threestar);
                    iv_star3.setImageResource(R.drawable.star_yellow);
                    iv_star3.startAnimation(starAnim3);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Step three: fills and animates star 4 and shows the four-star face.
            starAnim3.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_face.setImageResource(R.drawable.fourstar);
                    iv_star4.setImageResource(R.drawable.star_yellow);
                    iv_star4.startAnimation(starAnim4);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Step four: fills and animates star 5 and shows the five-star face.
            starAnim4.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_face.setImageResource(R.drawable.fivestar);
                    iv_star5.setImageResource(R.drawable.star_yellow);
                    iv_star5.startAnimation(starAnim5);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Last step: the submit background changes only after all five animations have ended
            // in order.
            starAnim5.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btnSubmit.setBackgroundResource(R.drawable.mark_submit_normal_bg);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            iv_close = contentView.findViewById(R.id.iv_close);
            // Close dismisses directly, without the activity-state check in dismiss() and without
            // touching the preference.
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            // The window fills the screen; the background drawable lets outside touches reach it
            // so they can dismiss it.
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


    public void showPopWindow(View parentView) {
        try {
            Logger.error("show loading pop start");
            if (context == null || parentView == null) {
                Logger.error("show loading pop check params context=" + context + "| parentview=" + parentView);
                return;
            }
            // Calling show while the window is already visible is a no-op and does not restart the
            // animation.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.error("show loading pop is showing");
                return;
            }
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);

            // Starts the chain of star animations. Nothing resets the stars or the face, so a
            // later showing restarts the animations over images already filled by an earlier run.
            iv_star1.startAnimation(starAnim1);
            Logger.info("show loading pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
