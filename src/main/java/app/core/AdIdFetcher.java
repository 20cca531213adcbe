/*
 * Reads the device's advertising ID through the helper on its own thread and saves it under the
 * googleId preference key. Any exception is printed and nothing is stored.
 */
package app.core;

import android.util.Log;

import app.launcher.core.util.AdIdHelper;
import app.util.PreferenceStore;
import com.valdario.launcher.AppObject;

public class AdIdFetcher extends Thread {
    public final AppObject app;

    public AdIdFetcher(AppObject appObject) {
        app = appObject;
    }

    @Override
    public void run() {
        try {
            String adid = AdIdHelper.of(AppObject.getAppContext()).getId();
            PreferenceStore.getInstance().putString("googleId", adid);
            Log.i("skull_launcher", "get device info, get adId ::::" + adid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
