/*
 * Handles the result popup's settings button. It closes the popup, dispatches a tracking event,
 * and opens the default-apps settings from the home activity.
 */
package app.boost.anim;

import android.os.Build;
import android.view.View;

import com.valdario.launcher.AppObject;

import app.tracking.EventDispatcher;
import app.util.AppUtils;

public class BoostSettingsClickListener implements View.OnClickListener {

    public final BoostResultPopup popup;

    public BoostSettingsClickListener(BoostResultPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        // The event label joins manufacturer, model and SDK level with colons, for example
        // "maker:model:30", and uses a value of 0.
        EventDispatcher.dispatch("L_DeskTop", "Boost_Default_Click", Build.MANUFACTURER + ":" + Build.MODEL + ":" + Build.VERSION.SDK_INT, 0L);
        AppUtils.openDefaultAppsSettings(AppObject.getHomeActivity());
    }
}
