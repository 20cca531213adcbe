/*
 * Builds and shows a full-screen boost result popup that reports the memory freed and offers a
 * button to open the default-apps settings. The constructor builds the view at once. showAt
 * centres it on a parent view and schedules DismissResultRunnable to close it after 15 seconds.
 * The close button routes to CloseResultListener and the settings button routes to
 * BoostSettingsClickListener; both dismiss the popup first.
 */
package app.boost.anim;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.Logger;

public class BoostResultPopup {

    public PopupWindow popupWindow;
    public View contentView;
    public long releasedSize;
    public Context context;

    public BoostResultPopup(Context context, long releasedSize) {
        this.context = context;
        this.releasedSize = releasedSize;
        createPopup();
    }

    public void createPopup() {
        try {
            // Every lookup below depends on this inflate; if it fails, the catch leaves
            // popupWindow null.
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_boostclean_set, null, false);

            TextView result = (TextView) contentView.findViewById(R.id.tv_boostclean_result);

            TextView mTvSetContent = (TextView) contentView.findViewById(R.id.tv_set_content);

            // The prompt is a format string filled with the app_name resource from the
            // org.cocos2dx.lib R class.
            String setStr = String.format(context.getString(R.string.app_boostclean_set_skull_launcher), context.getString(org.cocos2dx.lib.R.string.app_name));

            mTvSetContent.setText(setStr);

            // For example, releasedSize 0 shows optimal_now, while a positive byte count shows the
            // formatted size followed by boost_released.
            if (releasedSize > 0) {
                result.setText(Formatter.formatFileSize(context, releasedSize) + AppObject.getAppContext().getString(R.string.boost_released));
            } else {
                result.setText(AppObject.getAppContext().getString(R.string.optimal_now));
            }
            contentView.findViewById(R.id.pop_boostclean_close).setOnClickListener(new CloseResultListener(this));
            contentView.findViewById(R.id.tv_boostclean_set).setOnClickListener(new BoostSettingsClickListener(this));

            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }


    public void dismiss() {
        try {
            // Dismissal is skipped while the hosting activity is finishing or destroyed.
            if (context instanceof Activity) {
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

    public void showAt(View parent) {
        try {
            Logger.error("show clean pop start");
            if (context == null || parent == null) {
                Logger.error("show clean pop check params context=" + context + "| parentview=" + parent);
                return;
            }

            // Returns early if the popup is already showing, so the 15-second dismiss is not
            // posted twice.
            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    Logger.error("show clean pop is showing");
                    return;
                }
            }
            // Posted before showing, so the auto-dismiss still fires after a manual close; dismiss
            // handles that case.
            parent.postDelayed(new DismissResultRunnable(this), 15000L);
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

            Logger.info("show clean pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;

    }
}
