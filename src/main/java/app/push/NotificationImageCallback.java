/*
 * Download callback that finishes a push notification once its image arrives. A cached or freshly
 * downloaded stream is decoded into a bitmap and passed to the service's showNotification with the
 * stored title, content and id. A failure shows the same notification with no image.
 */
package app.push;

import com.loopj.android.http.AsyncHttpClient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valdario.launcher.service.MyFirebaseMessagingService;

import app.iconlist.request.FileCache;

import java.io.InputStream;

public class NotificationImageCallback implements FileCache.DownloadCallback {

    public final MyFirebaseMessagingService service;
    public final String title;
    public final String content;
    public final int notifyId;

    public NotificationImageCallback(MyFirebaseMessagingService service, String title, String content, int notifyId) {
        this.service = service;
        this.title = title;
        this.content = content;
        this.notifyId = notifyId;
    }

    @Override
    public void onLength(int length) {
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onFailure() {
        MyFirebaseMessagingService.showNotification(service, title, content, notifyId, null);
    }

    @Override
    public void onCached(InputStream stream) {
        // decodeStream returns null for data it cannot decode, and the notification is then shown
        // without an image.
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        MyFirebaseMessagingService.showNotification(service, title, content, notifyId, bitmap);
        // The stream is closed only after decoding; silentCloseInputStream ignores errors raised
        // while closing.
        AsyncHttpClient.silentCloseInputStream(stream);
    }

    @Override
    public void onSuccess(InputStream stream) {
        Bitmap bitmap = BitmapFactory.decodeStream(stream);
        MyFirebaseMessagingService.showNotification(service, title, content, notifyId, bitmap);
        AsyncHttpClient.silentCloseInputStream(stream);
    }
}
