/*
 * Drives the default-launcher prompts for the home activity. scheduleCheck posts either a retry
 * check or a throttled default check on the activity's handler, and those tasks call back into
 * showRetryDialog or showLauncherDialog. The class also builds the app chooser dialog. Every
 * listener and task reaches the activity through the static getActivity accessor, so they all
 * share the one reference passed to the constructor.
 */
package app.launcher.dialog;

import android.os.Build;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.PopSetLauncher;

import app.tracking.EventDispatcher;
import app.util.PreferenceStore;
import app.util.Logger;
import com.afollestad.materialdialogs.MaterialDialog;

public class LauncherDialogHelper {

    public HomeActivity activity;

    public LauncherDialogHelper(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Static accessor that the listener and task classes in this package use to reach the
     * activity.
     */
    public static HomeActivity getActivity(LauncherDialogHelper helper) {
        return helper.activity;
    }

    public void scheduleCheck() {
        // When the flag is set, the retry task runs after 1000 ms; otherwise the daily default
        // check runs after 3000 ms. Both run on the activity's handler.
        boolean enable = PreferenceStore.getInstance().isPopSetLauncherEnable();
        Logger.debug("onResume() --> enable= " + enable);
        if (enable) {
            activity.mHandler.postDelayed(new DefaultCheckRetryTask(this), 1000);
        } else {
            activity.mHandler.postDelayed(new DefaultCheckTask(this), 3000);
        }
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void showLauncherDialog() {
        try {
            // The timestamp is stored before the popup is built, so DefaultCheckTask's throttle
            // starts even if building or showing the popup throws.
            PreferenceStore.getInstance().setPopSetLauncherTimestamp(System.currentTimeMillis());
            PopSetLauncher mPopSetLauncher = new PopSetLauncher(activity);
            mPopSetLauncher.setPopListener(new LauncherPopListener(this));
            mPopSetLauncher.initPopupWindow();
            mPopSetLauncher.showPopWindow(activity.getLauncherView());
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public void showRetryDialog() {
        try {
            Logger.debug("try again to set skull for default launcher");
            // Clearing the flag first means the next scheduleCheck goes back to the throttled
            // default check instead of retrying again.
            PreferenceStore.getInstance().setPopSetLauncherEnable(false);
            String record = Build.MANUFACTURER + ":" + Build.MODEL + ":" + Build.VERSION.SDK_INT;
            EventDispatcher.dispatch("L_DeskTop", "Default_Again_UI", record, 0L);
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.customView(R.layout.dialog_set_launcher_error, false);
            MaterialDialog dialog = builder.show();
            TextView button = dialog.findViewById(R.id.btn_try);
            button.setOnClickListener(new RetryDefaultClickListener(this, dialog));

            ImageView close = dialog.findViewById(R.id.iv_close);
            close.setOnClickListener(new DismissClickListener(this, dialog));
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    public void showAppChooser(String packageName) {
        if (!activity.hasWindowFocus()) {
            Logger.error("chooseApp find Home View hasWindowFocus = false ");
            return;
        }
        // Each button gets its own listener holding the dialog, so a click can dismiss it. Any
        // failure while building the dialog is logged and swallowed.
        try {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.customView(R.layout.dialog_select_app, false);
            MaterialDialog dialog = builder.show();

            Button btnChangeApp = dialog.findViewById(R.id.btn_change_app);
            btnChangeApp.setOnClickListener(new ChangeAppClickListener(this, dialog, packageName));

            Button button = dialog.findViewById(R.id.btn_install_app);
            button.setOnClickListener(new InstallAppClickListener(this, dialog, packageName));
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }
}
