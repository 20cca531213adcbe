/*
 * Drives the boost-clean animation as a full-screen popup and receives the clean's results as the
 * CleanCallback of its own CleanPresenter. Creating it inflates the layout, binds the boost icon,
 * the wheel and ten clean-icon slots, and loads a rotation animation whose listener is
 * BoostAnimListener. showPopup shows the window and starts that rotation. When memory is cleaned,
 * the amount is stored and StartIconsRunnable is run on the home activity's UI thread.
 * animateToCenter and scheduleFly then post IconFlyRunnables on the shared handler to move icons
 * to the screen centre. Helper classes reach the popup's state through the static accessors at the
 * end.
 */
package app.boost.anim;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.clean.boostclean.widget.Wheel;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.boost.anim.util.CleanPresenter;
import app.util.DensityUtils;
import app.util.Logger;

import java.util.ArrayList;

public class BoostCleanPopup implements CleanCallback {

    public PopupWindow popupWindow;
    public View contentView;
    public Context context;
    /**
     * Field initialisers run before the constructor body, so the handler exists before the
     * presenter and views are created.
     */
    public Handler handler = new AnimationHandler(this);
    /**
     * Created with this popup as its callback, so presenter results arrive in the CleanCallback
     * methods below.
     */
    public CleanPresenter presenter;

    public ImageView boostIcon;
    public Wheel wheel;
    /**
     * Holds the byte count from onMemoryCleaned; onCleanFinished overwrites it with -1.
     */
    public long cleanedMemory;
    /**
     * Ten clean-icon slots in layout order: list index 0 is iv_clean1 and index 9 is iv_clean10.
     */
    public ArrayList<ImageView> cleanViews;
    public Animation rotationAnim;

    public BoostCleanPopup(Context context) {
        this.context = context;
        // The presenter is assigned before createPopup, so anything triggered during the build
        // already sees it.
        this.presenter = new CleanPresenter(this);
        createPopup();
    }

    public final void bindViews(View view) {
        boostIcon = (ImageView) view.findViewById(R.id.iv_boost2);
        wheel = (Wheel) view.findViewById(R.id.clean_wheel);
        // A fresh list on each bind; callers index into it by slot position, so the add order
        // below matters.
        cleanViews = new ArrayList<>();
        // initialize the clean icons
        ImageView cleanIcon1 = (ImageView) view.findViewById(R.id.iv_clean1);
        ImageView cleanIcon2 = (ImageView) view.findViewById(R.id.iv_clean2);
        ImageView cleanIcon3 = (ImageView) view.findViewById(R.id.iv_clean3);
        ImageView cleanIcon4 = (ImageView) view.findViewById(R.id.iv_clean4);
        ImageView cleanIcon5 = (ImageView) view.findViewById(R.id.iv_clean5);
        ImageView cleanIcon6 = (ImageView) view.findViewById(R.id.iv_clean6);
        ImageView cleanIcon7 = (ImageView) view.findViewById(R.id.iv_clean7);
        ImageView cleanIcon8 = (ImageView) view.findViewById(R.id.iv_clean8);
        ImageView cleanIcon9 = (ImageView) view.findViewById(R.id.iv_clean9);
        ImageView cleanIcon10 = (ImageView) view.findViewById(R.id.iv_clean10);
        cleanViews.add(cleanIcon1);
        cleanViews.add(cleanIcon2);
        cleanViews.add(cleanIcon3);
        cleanViews.add(cleanIcon4);
        cleanViews.add(cleanIcon5);
        cleanViews.add(cleanIcon6);
        cleanViews.add(cleanIcon7);
        cleanViews.add(cleanIcon8);
        cleanViews.add(cleanIcon9);
        cleanViews.add(cleanIcon10);
        rotationAnim = AnimationUtils.loadAnimation(context, R.anim.clean_rotation);
        // The listener is attached before setAnimation, so it is in place when showPopup starts
        // the rotation.
        rotationAnim.setAnimationListener(new BoostAnimListener(this));
        boostIcon.setAnimation(rotationAnim);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void createPopup() {
        try {
            contentView = LayoutInflater.from(context).inflate(R.layout.activity_boost_clean, null, false);
            bindViews(contentView);
            // Like the result popups, the window covers the whole screen and closes on outside
            // touches.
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

    public void showPopup(View parent) {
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

            // If createPopup failed, popupWindow is null here and the exception is caught below.
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            // The rotation starts only after the window is shown, so the animation runs while the
            // popup is visible.
            rotationAnim.start();
            Logger.info("show clean pop end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatus(String status) {

    }

    @Override
    public void onCleanFinished(boolean best) {
        Logger.info("boost clean isBest = " + best);
        // -1 replaces any amount stored by onMemoryCleaned once the clean finishes.
        cleanedMemory = -1;
        // Message 0 is sent to the handler two seconds after the clean finishes.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onScanDone(boolean result) {

    }

    // close the popup
    public void dismiss() {
        try {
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

    @Override
    public void onMemoryCleaned(long mem) {
        Logger.info("boost clean cleanMem = " + mem);
        cleanedMemory = mem;
        // View work is moved onto the main thread through the home activity, whatever thread
        // delivered this callback.
        AppObject.getHomeActivity().runOnUiThread(new StartIconsRunnable(this));
    }

    // animation to the center of the screen
    public void animateToCenter(final ImageView iconView, int delay, boolean last) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float dx = -iconView.getX() - iconView.getMeasuredWidth() / 2 + width / 2;
        float dy;
        // When a navigation bar is present, its height is added before halving. Example: height
        // 1920 with a 120 px bar gives a centre of (1920 + 120) / 2 = 1020.
        if (DensityUtils.hasNavigationBar(windowManager)) {
            dy = -iconView.getY() - iconView.getMeasuredHeight() / 2 + (height + DensityUtils.getNavigationBarHeight(context)) / 2;
        } else {
            dy = -iconView.getY() - iconView.getMeasuredHeight() / 2 + height / 2;
        }
        scheduleFly(iconView, delay, dx, dy, last);
    }

    public final void scheduleFly(ImageView icon, int delayMillis, float translationX, float translationY, boolean last) {
        // The delay staggers the icons; all runnables share the popup's handler.
        handler.postDelayed(new IconFlyRunnable(this, icon, last, translationX, translationY), delayMillis);
    }


    /**
     * Static accessors used by helper classes such as PopupCleanRunnable.
     */
    public static Context getContext(BoostCleanPopup popup) {
        return popup.context;
    }

    public static CleanPresenter getPresenter(BoostCleanPopup popup) {
        return popup.presenter;
    }

    public static Handler getHandler(BoostCleanPopup popup) {
        return popup.handler;
    }

    public static Wheel getWheel(BoostCleanPopup popup) {
        return popup.wheel;
    }

    public static long getCleanedMemory(BoostCleanPopup popup) {
        return popup.cleanedMemory;
    }

    public static ImageView getBoostIcon(BoostCleanPopup popup) {
        return popup.boostIcon;
    }

    public static ArrayList getCleanViews(BoostCleanPopup popup) {
        return popup.cleanViews;
    }
}
