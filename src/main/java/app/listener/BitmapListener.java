/*
 * Receives a loaded bitmap through one method and a request to clear through the other.
 */
package app.listener;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapLoaded(Bitmap bitmap);

    void onClear();
}
