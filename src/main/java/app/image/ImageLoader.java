/*
 * Loads images into ImageViews through Glide behind a lazily created shared instance. Each load
 * overload builds a request for a URL, a path or a file, optionally with placeholder, error image
 * and cache settings, and hands the result to the given view.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import app.core.AppContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片加载
 */

public final class ImageLoader {

    /**
     * Set on the first getInstance call, using the context from AppContext.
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

    public void load(Context context,
                     String imageUrl,
                     ImageView imageView) {
        // Glide.with binds the request to the given context's lifecycle, so a load for a destroyed
        // activity is dropped rather than delivered.
        Glide.with(context)
                .load(imageUrl)
                .into(imageView);
    }


    public void load(Context context,
                     File image,
                     ImageView imageView) {
        Glide.with(context)
                .load(image)
                .into(imageView);
    }

    public void load(Context context,
                     String imageUrl,
                     ImageView imageView,
                     int placeHolderResId,
                     int errorResId,
                     boolean skipMemoryCache) {
        // The placeholder shows while loading, the error image when loading fails, and the
        // fallback when imageUrl is null; skipMemoryCache true bypasses Glide's memory cache but
        // not its disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(placeHolderResId)//默认图片
                .skipMemoryCache(skipMemoryCache)
                .error(errorResId)
                .fallback(errorResId);
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }


    public void load(Context context,
                     String imageUrl,
                     ImageView imageView,
                     boolean skipMemoryCache) {

        RequestOptions options = new RequestOptions()
                .skipMemoryCache(skipMemoryCache);
        Glide.with(context)
                .load(imageUrl)
                .apply(options)
                .into(imageView);
    }

    public void load(Context context,
                     ImageView imageView,
                     String path,
                     int placeHolderResId) {

        // RESOURCE keeps only the decoded, transformed image in the disk cache, not the original
        // source data.
        Glide.with(context)
                .load(path)
                .placeholder(placeHolderResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

}
