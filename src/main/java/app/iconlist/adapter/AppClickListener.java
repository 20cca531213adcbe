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
 * Handles a tap on a search result row. The action value picks what the tap does.
 */
public class AppClickListener implements View.OnClickListener {
    public final AppSearchAdapter adapter;
    public final int action;
    public final App app;

    /**
     * AppSearchAdapter passes the row position as the action. Rows 0 and 1 therefore never launch
     * their app.
     */
    public AppClickListener(AppSearchAdapter adapter, int action, App app) {
        this.adapter = adapter;
        this.action = action;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        // 0 opens the game page, 1 the theme list, anything else launches the app
        if (action == 0) {
            String url = PreferenceStore.getInstance().getLauncherGameUrl();
            // A null or empty stored URL falls back to the built-in default.
            if (TextUtils.isEmpty(url)) {
                url = "https://arcade10.example/";
            }

            if (AppObject.getHomeActivity() != null) {
                AppObject.getHomeActivity().openGame(url);
            } else {
                GameActivity.launch(AppObject.getHomeActivity(), url);
            }
        } else if (action == 1) {
            AppObject.getHomeActivity().startActivityWithAnim(ThemeListActivity.class);
        } else {
            DensityUtils.openApp(view.getContext(), app, null);
        }
    }
}
