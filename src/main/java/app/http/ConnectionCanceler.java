/*
 * Runnable that disconnects the given HttpURLConnection when run and does nothing for a null
 * connection; the DownloadTask is only stored.
 */
package app.http;

import java.net.HttpURLConnection;

public class ConnectionCanceler implements Runnable {
    public final DownloadTask downloadTask;
    public final HttpURLConnection connection;

    public ConnectionCanceler(DownloadTask downloadTask, HttpURLConnection connection) {
        this.downloadTask = downloadTask;
        this.connection = connection;
    }

    @Override
    public void run() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
