/*
 * Formats track times and loads album art from the media store's albumart content URIs.
 */
package app.util;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.util.Locale;

/**
 * Texts and images for the music player.
 */
public class MusicUtils {

    // Milliseconds as "mm:ss", e.g. 185000 gives "03:05".
    public static String formatDuration(int millis) {
        int seconds = millis / 1000;
        // Minutes are not wrapped into hours, so 6,000,000 ms gives "100:00"; part seconds are
        // dropped, so 1999 ms is "00:01".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The album art of a song from the media store, or null when the album has none.
     */
    public static Bitmap getAlbumBitmap(Context context, int songId, int albumId) {
        // The art is looked up by albumId, appended to the albumart content URI.
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
