/*
 * Thin static wrapper over app.image.ImageLoader that ignores a null view. Icons and previews load
 * through the application context; the other two methods use the caller's context.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

public class ImageLoader {

  public static void loadIcon(ImageView view, String item) {
    if (view == null) return;
    // This overload passes default_app_bg for both of its drawable arguments.
    app.image.ImageLoader.getInstance().load(AppObject.getAppContext(), item, view, R.drawable.default_app_bg, R.drawable.default_app_bg, true);
  }

  public static void loadPreview(ImageView view, String item) {
    if (view == null) return;
    app.image.ImageLoader.getInstance().load(AppObject.getAppContext(), item, view, true);
  }

  public static void loadImage(Context context, ImageView view, String item) {
    if (view == null) return;
    // Only these two methods catch exceptions, printing them instead of passing them to the
    // caller.
    try {
      app.image.ImageLoader.getInstance().load(context, view, item, R.drawable.default_app_bg);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void loadImageWithPlaceholder(Context context, ImageView view, String item, int resId) {
    if (view == null) return;
    try {
      app.image.ImageLoader.getInstance().load(context, view, item, resId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
