/*
 * Reports whether the device has a connected active network by asking ConnectivityManager for its
 * active NetworkInfo.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service is treated as offline.
            if (manager == null) {
                return false;
            }
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            // A network counts as connected only if it exists and reports connected.
            return activeNetwork != null &&
                    activeNetwork.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
