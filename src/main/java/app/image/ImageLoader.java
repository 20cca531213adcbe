package app.image;

import android.content.Context;
import android.widget.ImageView;

import app.core.AppContext;
import e.h.a.c_2;
import e.h.a.c.b.s;
import e.h.a.g.h_2;

import java.io.File;

/**
 * 图片加载
 */

public final class ImageLoader {

    /**
     * Created lazily by getInstance with the context from AppContext, then reused.
     */
    public static ImageLoader instance;

    public ImageLoader(Context appContext) {
        init(appContext);
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader(AppContext.getContext());
        }
        return instance;
    }

    public final void init(Context appContext) {

    }

    public void reset() {
    }

    public void release() {
    }

    /**
     * Each overload starts a fresh chain from the given context; the loader itself holds no state,
     * so any instance behaves the same.
     */
    public void load(Context context,
                     String imageUrl,
                     ImageView imageView) {
        c_2.e(context)
                .a(imageUrl)
                .a(imageView);
    }


    public void load(Context context,
                     File image,
                     ImageView imageView) {
        c_2.e(context)
                .a(image)
                .a(imageView);
    }

    public void load(Context context,
                     String imageUrl,
                     ImageView imageView,
                     int placeHolderResId,
                     int round,
                     boolean isBlurTransformation) {
        h_2 options = new h_2()
                .d(placeHolderResId)//默认图片
                .a(isBlurTransformation)
                .a(round)
                .b(round);
        c_2.e(context)
                .a(imageUrl)
                .a(options)
                .a(imageView);
    }


    public void load(Context context,
                     String imageUrl,
                     ImageView imageView,
                     boolean isBlurTransformation) {

        h_2 options = new h_2()
                .a(isBlurTransformation);
        c_2.e(context)
                .a(imageUrl)
                .a(options)
                .a(imageView);
    }

    /**
     * The ImageView comes before the path here, unlike the other overloads, so callers must watch
     * the argument order.
     */
    public void load(Context context,
                     ImageView imageView,
                     String path,
                     int placeHolderResId) {

        c_2.e(context)
                .a(path)
                .d(placeHolderResId)
                .a(s.d)
                .a(imageView);
    }

}
