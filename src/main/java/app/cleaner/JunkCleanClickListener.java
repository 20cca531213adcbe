/*
 * Handles the clean button on the junk result screen. It logs a click event, then closes the
 * screen if this app is the default launcher; otherwise it sets a preference flag and opens the
 * system default-apps settings.
 */
package app.cleaner;

import android.view.View;

import com.valdario.launcher.clean.junkclean.JunkResultActivity;

import app.tracking.EventDispatcher;
import app.util.PreferenceStore;
import app.util.AppUtils;

public class JunkCleanClickListener implements View.OnClickListener {
	public final JunkResultActivity activity;

	public JunkCleanClickListener(JunkResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			EventDispatcher.dispatch(
					"Clean Junk",
					"Clean_Junk_Default_Click",
					null,
					0L
			);

		if (AppUtils.isDefaultLauncher(activity)) {
			activity.finishWithAnimation();
		} else {
			PreferenceStore.getInstance().setPopSetLauncherEnable(true);
			AppUtils.openDefaultAppsSettings(activity);
		}
	}

}
