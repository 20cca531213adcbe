/*
 * Static helpers used across the launcher. Display size and density come from the system Resources
 * metrics, and views are shown and hidden by alpha fades that then settle their visibility.
 * Drawables are turned into bitmaps, and apps and items are started through launch, which adds the
 * new-task flag and shows a toast on any failure. Action items skip intents and go to the
 * AppEnvironment action handler.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.valdario.launcher.model.App;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.setup.AppEnvironment;

/**
 * Screen sizes and units, view show/hide fades, toasts and launching of apps and items.
 */
public class DensityUtils {

    public static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Rounded to the nearest pixel: at density 2.75, 16 dp is 44 px and 1 dp becomes 3 px.
        return Math.round(dp * metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    // "width x height" in pixels, e.g. "1080x1920"
    public static String getResolution() {
        return getScreenWidth() + "x" + getScreenHeight();
    }

    public static int getDpi() {
        return metrics().densityDpi;
    }

    /**
     * True when the display leaves room for a navigation bar: the real height exceeds the usable
     * one.
     */
    public static boolean hasNavigationBar(WindowManager windowManager) {
        Point size = new Point();
        Point realSize = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        windowManager.getDefaultDisplay().getRealSize(realSize);
        // getSize returns the area apps can use and getRealSize the whole display, so a real
        // height of 2340 against a usable 2210 gives true. Only heights are compared, so space
        // taken at the side, as in landscape, counts as no bar.
        return realSize.y > size.y;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, so the method then reports
        // 0 instead of throwing.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void showToast(Context context, int textResId) {
        Toast.makeText(context, textResId, Toast.LENGTH_SHORT).show();
    }

    // Fades the view in over duration ms.
    public static void showView(long duration, View view) {
        // Cancelling first stops a running fade-out before its end action runs, so an earlier hide
        // cannot make the view invisible after this show.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        // The fade starts from the current alpha, so a view already at 1 shows at once with no
        // visible animation.
        view.animate().alpha(1f).setDuration(duration);
    }

    // Fades the view out; it keeps its space (INVISIBLE).
    public static void hideView(long duration, View view) {
        fadeOut(duration, view, View.INVISIBLE);
    }

    // Fades the view out and gives up its space (GONE).
    public static void collapseView(long duration, View view) {
        fadeOut(duration, view, View.GONE);
    }

    public static void fadeOut(long duration, final View view, final int visibility) {
        view.animate().cancel();
        // The visibility changes only when the fade finishes; a cancelled fade, as from showView,
        // leaves it untouched.
        view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visibility);
            }
        });
    }

    public static void performHapticFeedback(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    public static Intent buildLaunchIntent(App app) {
        return Item.toIntent(app);
    }

    // An intent written with Intent.toUri, or null when the text is not one.
    public static Intent parseIntent(String uri) {
        try {
            return Intent.parseUri(uri, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // A BitmapDrawable's own bitmap is returned as is, so drawing on the result changes
            // the drawable's image too.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size, such as a plain colour, report -1; the floor of 1
        // makes a 1×1 bitmap instead of a failing createBitmap.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void openApp(Context context, App app, View view) {
        launch(context, buildLaunchIntent(app));
    }

    /**
     * Apps and shortcuts start their intent; an action item runs its action.
     */
    public static void launchItem(Context context, Item item, View view) {
        if (item.getType() == Item.Type.ACTION) {
            AppEnvironment.getActionHandler().handleAction(context, item);
        } else {
            launch(context, item.getIntent());
        }
    }

    public static void launch(Context context, Intent intent) {
        try {
            // The new-task flag lets a non-activity context start the activity; the flag is added
            // to the caller's own intent object.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            showToast(context, R.string.toast_app_uninstalled);
        }
    }
}
