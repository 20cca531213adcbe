/*
 * Implements the app's action handler with dialogs and activities. It offers an action picker
 * whose picks reach an ActionPickListener, an edit dialog whose text reaches a MessageListener, an
 * item dialog, execution of shortcut actions, and the minibar editor as settings. launchHome does
 * nothing.
 */
package app.dragdrop;

import android.content.Context;
import android.content.Intent;

import com.valdario.launcher.activity.MinibarEditActivity;
import com.valdario.launcher.model.Item;

import app.launcher.items.ItemDialogs;
import app.listener.MessageListener;
import app.listener.ActionPickListener;
import app.setup.AppEnvironment;
import app.util.ShortcutActions;

public class ItemActionDelegate implements AppEnvironment.ActionHandler {

    public ItemActionDelegate() {
    }

    @Override
    public void launchHome(Context context) {
    }

    @Override
    public void launchWithProgress(Context context, ActionPickListener callback) {
        // ActionDialogClickListener wraps callback, so the picked action reaches it only through
        // the dialog.
        ItemDialogs.showActionDialog(context, new ActionDialogClickListener(this, callback));
    }

    @Override
    public void launchItemWithListener(Context context, Item item,
            MessageListener callback) {
        // The dialog is titled "Edit Item" and prefilled with the current label; the entered text
        // reaches callback through EditDialogResultListener.
        ItemDialogs.showEditDialog("Edit Item", item.getLabel(),
                context, new EditDialogResultListener(this, callback));
    }

    @Override
    public void launchItem(Context context, Item item) {
        ItemDialogs.showItemDialog(context, item);
    }

    /**
     * Runs a desktop action item: its action value names a ShortcutActions action; one without an
     * action does nothing.
     */
    @Override
    public void handleAction(Context context, Item item) {
        ShortcutActions.ActionItem action = ShortcutActions.findById(item.getActionValue());
        if (action != null) {
            ShortcutActions.perform(action, context);
        }
    }

    @Override
    public void openSettings(Context context) {
        // Opens MinibarEditActivity with an explicit intent and no extras.
        context.startActivity(new Intent(context, MinibarEditActivity.class));
    }

}
