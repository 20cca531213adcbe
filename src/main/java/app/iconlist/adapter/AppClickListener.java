package app.iconlist.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.GameActivity;
import com.valdario.launcher.activity.ThemeListActivity;
import com.valdario.launcher.model.App;

import app.util.PreferenceStore;
import app.util.DensityUtils;

/**
 * Handles a tap on a search result row. The app's package picks what the tap does.
 */
public class AppClickListener implements View.OnClickListener {
    public final AppSearchAdapter adapter;
    public final int position;
    public final App app;

    /**
     * AppSearchAdapter passes the row position.
     */
    public AppClickListener(AppSearchAdapter adapter, int position, App app) {
        this.adapter = adapter;
        this.position = position;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        // The game page and theme list entries, told apart by package name wherever they stand, open
        // what they name; anything else launches the app
        if ("com.valdario.game".equals(app._packageName)) {
            String url = PreferenceStore.getInstance().getLauncherGameUrl();
            // A null or empty stored URL falls back to the built-in default.
            if (TextUtils.isEmpty(url)) {
                url = "https://arcade10.example/";
            }

            if (AppObject.getHomeActivity() != null) {
                AppObject.getHomeActivity().openGame(url);
            } else {
                GameActivity.launch(view.getContext(), url);
            }
        } else if ("com.valdario.theme".equals(app._packageName)) {
            AppObject.getHomeActivity().startActivityWithAnim(ThemeListActivity.class);
        } else {
            DensityUtils.openApp(view.getContext(), app, null);
        }
    }
}
