/*
 * Web view client that loads every requested URL inside the same web view. Returning true tells
 * the system the host has handled the link, so it is not passed to another app.
 */
package app.callbacks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdario.launcher.activity.GameActivity;

import app.util.Logger;

public class GameWebViewClient extends WebViewClient {
    public final GameActivity activity;

    public GameWebViewClient(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("overriding loading = " + url);
        view.loadUrl(url);
        return true;
    }
}
