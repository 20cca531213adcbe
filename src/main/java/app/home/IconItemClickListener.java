/*
 * Opens the icon screen for the first icon pack loaded into the notify page, and logs the tap when
 * that pack has a title. Nothing happens while the fragment's icon list is still null.
 */
package app.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valdario.launcher.activity.IconsActivity;
import com.valdario.launcher.model.IconModel;

import app.tracking.EventDispatcher;

public class IconItemClickListener implements View.OnClickListener {

    public final NotifyFragment fragment;

    public IconItemClickListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.icons != null) {
            Intent intent = new Intent(fragment.activity, IconsActivity.class);
            IconModel iconModel = fragment.icons.get(0);
            // The index 2 extra and the tracking event are added only for a non-null model with a
            // non-empty title. The model extra is attached either way, even when it is null.
            if (iconModel != null && !TextUtils.isEmpty(iconModel.title)) {
                intent.putExtra("index", 2);
                EventDispatcher.dispatch("L_Notification", "Icon_Click", iconModel.title, 0);
            }
            intent.putExtra("iconModel", iconModel);
            fragment.activity.startActivity(intent);
        }
    }
}
