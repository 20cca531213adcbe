package app.callbacks;

import android.widget.CompoundButton;

import com.valdario.launcher.activity.MinibarEditActivity;

/**
 * Only records the checked state on the item. Nothing is saved here.
 */
public class MinibarCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MinibarEditActivity.MinibarItem settings;

    public MinibarCheckListener(MinibarEditActivity.MinibarItem settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        this.settings.checked = b;
    }
}
