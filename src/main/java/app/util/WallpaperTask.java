/*
 * Turns Glide's asynchronous bitmap request into one blocking Runnable. The context, url and
 * callback are fixed at construction, and run submits the request and waits for it.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.concurrent.Future;

import app.listener.BitmapListener;

/**
 * Loads url as a bitmap through Glide and reports the result to the callback on the thread
 * that runs this task.
 */
public final class WallpaperTask implements Runnable {

    public final Context context;
    public final String url;
    public final BitmapListener callback;

    public WallpaperTask(Context context, String url, BitmapListener callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context)
                .asBitmap();

        requestBuilder.load(url);
        Future<Bitmap> futureTarget = requestBuilder.submit();
        Bitmap bitmap;
        try {
            // get blocks the calling thread until the load ends. Any exception, including one
            // thrown by onBitmapLoaded, is logged and reported through onClear.
            bitmap = futureTarget.get();
            callback.onBitmapLoaded(bitmap);
        } catch (Exception e) {
            Logger.logException(e);
            callback.onClear();
        }
    }
}
