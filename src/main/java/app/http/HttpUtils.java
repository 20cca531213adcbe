/*
 * Helpers for plain HttpURLConnection use: openConnection builds a configured connection only when
 * the device has an active network, and connect opens it and returns the status code.
 */
package app.http;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpUtils {

    public static HttpURLConnection openConnection(Context context, String url) {
        HttpURLConnection connection = null;
        try {
            URL newUrl = new URL(url);

            ConnectivityManager mConnectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // When no network is active, or when any exception such as a malformed URL is caught,
            // null is returned.
            if (mConnectMgr.getActiveNetworkInfo() != null) {
                connection = (HttpURLConnection) newUrl.openConnection();
                // 15 second connect and 180 second read timeouts.
                connection.setConnectTimeout(1000 * 15);
                connection.setReadTimeout(1000 * 180);
                connection.setDoInput(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return connection;
    }

    public static int connect(HttpURLConnection connection) {
        try {
            if (connection != null) {
                connection.connect();
                return connection.getResponseCode();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // -1 marks a null connection or an IOException while connecting or reading the status.
        return -1;
    }
}
