/*
 * Chrome client for the game web view that dismisses the loading dialog once page progress reaches
 * 100. Lower progress values leave the dialog showing.
 */
package app.callbacks;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.valdario.launcher.activity.GameActivity;

public class GameChromeClient extends WebChromeClient {
    public final GameActivity activity;

    public GameChromeClient(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        if (progress >= 100) {
            activity.dismissLoadingDialog();
        }
    }
}
