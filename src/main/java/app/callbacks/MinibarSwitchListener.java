/*
 * Handles the minibar on/off switch: it relabels the switch with the on or off string and saves
 * the new state in PreferenceStore. When a home activity exists, it asks that activity to refresh
 * its minibar at once.
 */
package app.callbacks;

import android.widget.CompoundButton;

import com.valdario.launcher.AppObject;
import com.valdario.launcher.activity.MinibarEditActivity;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;

import app.util.PreferenceStore;

public class MinibarSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MinibarEditActivity activity;

    public MinibarSwitchListener(MinibarEditActivity editActivity) {
        this.activity = editActivity;
    }


    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        view.setText(checked ? R.string.on : R.string.off);
        PreferenceStore.getInstance().setMinibarEnable(checked);
        if(AppObject.getHomeActivity()!=null){
            AppObject.getHomeActivity().refreshMinibar();
        }
    }
}
