/*
 * Runs one HTTP download on whatever thread executes it, streaming the response body into destFile
 * in 8 KB chunks and reporting to a listener that is never null. cancel may come from another
 * thread: it sets the flag that run checks after connecting, between chunks and at the end, and
 * hands the connection to a ConnectionCanceler on HttpHelper's executor.
 */
package app.http;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Downloads one url into a file. The listener hears onStart(path) when the transfer starts,
 * onProgress per chunk, then onComplete, or onFailure / onCancel; a partial file is deleted.
 */
public class DownloadTask implements Runnable {
    public final Context context;
    public final String url;
    public final File destFile;
    public final TransferListener listener;
    /**
     * Volatile so a cancel set on another thread is seen by the read loop without locking.
     */
    public volatile boolean cancelled = false;
    public HttpURLConnection connection;

    public DownloadTask(Context context, String url, File destFile, TransferListener listener) {
        this.context = context;
        this.url = url;
        this.destFile = destFile;
        this.listener = (listener == null) ? TransferListener.EMPTY_LISTENER : listener;
    }

    @Override
    public void run() {
        connection = HttpUtils.openConnection(context, url);
        int code = HttpUtils.connect(connection);
        // A cancel that arrives while connecting wins over the response code, so no file is
        // created.
        if (cancelled) {
            listener.onCancel();
            return;
        }
        if (code != HttpURLConnection.HTTP_OK) {
            listener.onFailure();
            return;
        }
        listener.onStart(destFile.getAbsolutePath());
        // getContentLength is -1 when the server sends no length, and percent then stays 0.
        long length = connection.getContentLength();
        try {
            destFile.getParentFile().mkdirs();
            InputStream input = connection.getInputStream();
            OutputStream output = new FileOutputStream(destFile);
            try {
                byte[] buffer = new byte[8192];
                long written = 0;
                // Cancel is noticed only between reads, so one more chunk may be written after it
                // is set.
                for (int n = input.read(buffer); n != -1 && !cancelled; n = input.read(buffer)) {
                    output.write(buffer, 0, n);
                    written += n;
                    // Example: 4096 of 16384 bytes gives 409600 / 16384 = 25; multiplying in long
                    // before dividing keeps the fraction from truncating to 0.
                    int percent = length > 0 ? (int) (written * 100 / length) : 0;
                    listener.onProgress(written, length, percent, destFile.getParent(), destFile.getName());
                }
            } finally {
                output.close();
                input.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            destFile.delete();
            // An IOException after cancel counts as a cancel, not a failure.
            if (cancelled) {
                listener.onCancel();
            } else {
                listener.onFailure();
            }
            return;
        } finally {
            connection.disconnect();
        }
        if (cancelled) {
            destFile.delete();
            listener.onCancel();
        } else {
            listener.onComplete();
        }
    }

    /**
     * Stops the transfer; the connection is closed off the calling thread.
     */
    public void cancel() {
        cancelled = true;
        HttpHelper.EXECUTOR.execute(new ConnectionCanceler(this, connection));
    }
}
