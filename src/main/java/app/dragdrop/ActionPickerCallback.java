/*
 * Lets the user add an action item to the desktop. showActionPicker hands this object to the app's
 * action handler as the pick listener. onActionPicked then puts a new item for the chosen action
 * into the first free cell of the visible page, or shows a not-enough-space toast when that page
 * is full.
 */
package app.dragdrop;

import android.graphics.Point;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;
import com.valdario.launcher.red.love.rose.theme.valentine.wallpaper.R;
import com.valdario.launcher.widget.CellContainer;
import com.valdario.launcher.widget.Desktop;

import app.listener.ActionPickListener;
import app.setup.AppEnvironment;
import app.util.DensityUtils;

public class ActionPickerCallback implements ActionPickListener {

    public HomeActivity activity;

    public ActionPickerCallback(HomeActivity activity) {
        this.activity = activity;
    }

    public void showActionPicker() {
        AppEnvironment.getActionHandler().launchWithProgress(activity, this);
    }

    @Override
    public void onActionPicked(int actionId) {
        Desktop desktop = activity.getDesktop();
        CellContainer cell = desktop.getCurrentPage();
        // A null point means the current page has no free cell; other pages are not searched.
        Point point = cell.findFreeSpace();

        if (point != null) {
            Item item = Item.newActionItem(actionId);
            desktop.addItemToCell(item, point.x, point.y);
        } else {
            DensityUtils.showToast(activity, R.string.toast_not_enough_space);
        }

    }

}
