/*
 * Builds and shows a full-screen result popup that reports how much memory a boost freed and hosts
 * a native ad. The constructor builds the whole view at once, and the ad request starts during
 * that build. AdLoadedListener later fills adContainer, so the container must be found before
 * loadAd runs. showAt shows the popup centred on a parent view and schedules DismissAdRunnable to
 * close it after 15 seconds. The close button closes it sooner through CloseAdListener.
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
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.core.ads.AdLoader;
import app.util.AppUtils;
import app.util.Logger;

public class AdResultPopup {

    public PopupWindow popupWindow;
    public View contentView;
    /**
     * Bytes freed by the clean; zero or negative selects the "optimal now" text instead of a size.
     */
    public long releasedSize;
    public Context context;

    public FrameLayout adContainer;

    public AdResultPopup(Context context, long releasedSize) {
        this.context = context;
        this.releasedSize = releasedSize;
        createPopup();
    }

    public void createPopup() {
        try {
            // Every view lookup below depends on this inflate; if it throws, the catch leaves
            // popupWindow null.
            contentView = LayoutInflater.from(context).inflate(R.layout.pop_boostclean_ad, null, false);

            adContainer = (FrameLayout) contentView.findViewById(R.id.frame_ad_container);

            loadAd();

            TextView result = (TextView) contentView.findViewById(R.id.tv_boostclean_result);
            // For example, releasedSize 0 shows the optimal_now string, while any positive byte
            // count is formatted by Formatter.formatFileSize and followed by the boost_released
            // string.
            if (releasedSize > 0) {
                result.setText(Formatter.formatFileSize(context, releasedSize) + AppObject.getAppContext().getString(R.string.boost_released));
            } else {
                result.setText(AppObject.getAppContext().getString(R.string.optimal_now));
            }

            contentView.findViewById(R.id.pop_boostclean_close).setOnClickListener(new CloseAdListener(this));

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

    public void loadAd() {
        if (context == null)
            return;

        // The ad unit id comes from a string resource; the listener holds this popup so it can
        // reach its context and container.
        AdLoader.loadAd(AppUtils.getStringResource(R.string.google_native_boost_id), context, new AdLoadedListener(this));
    }

    public void dismiss() {
        try {
            // Dismissing while the owning activity is finishing or destroyed is skipped entirely.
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

            if (popupWindow != null) {
                if (popupWindow.isShowing()) {
                    Logger.error("show clean pop is showing");
                    return;
                }
            }
            // The 15-second auto-dismiss is posted before showing, so it runs once the delay
            // passes even if the popup was already closed by hand; dismiss tolerates that case.
            parent.postDelayed(new DismissAdRunnable(this), 15000L);
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

            Logger.info("show clean pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static accessors let AdLoadedListener read the context and container.
     */
    public static Context getContext(AdResultPopup popup) {
        return popup.context;
    }

    public static FrameLayout getAdContainer(AdResultPopup popup) {
        return popup.adContainer;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;

    }
}
