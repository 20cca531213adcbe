/*
 * Keeps one FileCache per folder name in a static map and maps each url to a file in that folder
 * under the app cache dir. load hands back an open stream on an existing file, or starts
 * HttpHelper.download into the same path with a CacheListener that turns TransferListener events
 * into DownloadCallback ones.
 */
package app.iconlist.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.http.HttpHelper;
import app.http.TransferListener;
import lib.sdk.base.device.info.Hashing;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Downloaded files kept in a folder of the app's cache dir, one instance per folder. A file that
 * is already there is handed over as cached, without a download.
 */
public class FileCache {
    public static final HashMap<String, FileCache> instances = new HashMap<String, FileCache>();

    public final File dir;

    public FileCache(Context context, String dirName) {
        dir = new File(context.getCacheDir(), dirName);
    }

    /**
     * The first context passed for a name fixes the folder; later calls with that name reuse the
     * instance and ignore their context.
     */
    public static synchronized FileCache getInstance(Context context, String dirName) {
        FileCache cache = instances.get(dirName);
        if (cache == null) {
            cache = new FileCache(context, dirName);
            instances.put(dirName, cache);
        }
        return cache;
    }

    /**
     * The folder (and cache file) name of a url: its last segment without the extension, then the
     * url's MD5, so ".../ocean/scene.zip" and ".../lava/scene.zip" no longer share one folder.
     */
    public String getDirName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            // A url with no path segment, such as a bare host, falls back to its hashCode, which
            // may be negative and carries no hash suffix.
            return String.valueOf(url.hashCode());
        }
        // dot > 0 keeps a leading dot, so ".nomedia" stays whole while "scene.zip" becomes
        // "scene".
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name) + "_" + Hashing.hash(url);
    }

    public void downloadRes(String url, DownloadCallback callback) {
        load(url, callback);
    }

    /**
     * A cached file goes to onCached on the calling thread; otherwise the download reports
     * onLength, onProgress and onSuccess (or onFailure) from the download thread.
     */
    public void load(String url, DownloadCallback callback) {
        // The download is stored as a plain file named by getDirName inside dir.
        File file = new File(dir, getDirName(url));
        if (file.exists()) {
            try {
                // The stream is opened here and handed over unclosed, so the callback owns it.
                callback.onCached(new FileInputStream(file));
            } catch (FileNotFoundException e) {
                callback.onFailure();
            }
            return;
        }
        HttpHelper.download(url, file, new CacheListener(file, callback));
    }

    /**
     * One load uses either onCached or the download sequence, never both.
     */
    public interface DownloadCallback {
        void onLength(int length);

        /** Bytes received so far. */
        void onProgress(int progress);

        void onFailure();

        void onCached(InputStream stream);

        void onSuccess(InputStream stream);
    }

    public static class CacheListener implements TransferListener {
        public final File file;
        public final DownloadCallback callback;
        /**
         * Makes onLength fire once, on the first progress event, since every chunk reports the
         * total again.
         */
        public boolean lengthSent = false;

        public CacheListener(File file, DownloadCallback callback) {
            this.file = file;
            this.callback = callback;
        }

        @Override
        public void onStart(String filePath) {
            // the download has started
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize, int progress, String saveParent, String fileName) {
            if (!lengthSent) {
                lengthSent = true;
                callback.onLength((int) totalSize);
            }
            callback.onProgress((int) bytesWritten);
        }

        @Override
        public void onFailure() {
            callback.onFailure();
        }

        @Override
        public void onCancel() {
            // A cancel reaches the caller as a failure, since DownloadCallback has no cancel
            // event.
            callback.onFailure();
        }

        @Override
        public void onComplete() {
            try {
                // Reopens the finished file for reading, so onSuccess gets a stream on the stored
                // file.
                callback.onSuccess(new FileInputStream(file));
            } catch (FileNotFoundException e) {
                callback.onFailure();
            }
        }
    }
}
