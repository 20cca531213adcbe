package app.dragdrop;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.activity.SearchActivity;
import com.valdario.launcher.model.Item;

import app.launcher.items.ItemDialogs;
import app.listener.MessageListener;
import app.listener.ProgressListener;
import app.setup.AppEnvironment;

/**
 * Routes each action to a dialog in ItemDialogs; launchHome does nothing.
 */
public class ItemActionDelegate implements AppEnvironment.ActionHandler {

    public ItemActionDelegate() {
    }

    @Override
    public void launchHome(Context context) {
    }

    @Override
    public void launchWithProgress(Context context, ProgressListener callback) {
        ItemDialogs.showActionDialog(context, new ItemMenuClickListener(this, callback));
    }

    @Override
    public void launchItemWithListener(Context context, Item item,
            MessageListener callback) {
        // The dialog opens with the current label filled in. The entered text reaches the callback
        // through EditDialogResultListener.
        ItemDialogs.showEditDialog("Edit Item", item.getLabel(),
                context, new EditDialogResultListener(this, callback));
    }

    @Override
    public void launchItem(Context context, Item item) {
        ItemDialogs.showItemDialog(context, item);
    }

    /**
     * Runs a desktop action item by its id: 3 opens the app drawer, 8 the search screen.
     */
    @Override
    public void handleAction(Context context, Item item) {
        switch (item.getActionValue()) {
            case 3:
                ((HomeActivity) context).openDrawerCenter();
                break;
            case 8:
                context.startActivity(new Intent(context, SearchActivity.class));
                break;
        }
    }

    @Override
    public void openSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

}
