/*
 * Builds three dialogs for desktop items and reports the user's choice through callbacks: a
 * one-row action picker, a single-line text editor that hands back the typed text, and a per-item
 * menu that sends each row to HomeActivity or ItemEditCallback. Each method shows its dialog at
 * once and returns, and results arrive later from the dialog's click handlers.
 */
package app.launcher.items;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valdario.launcher.activity.HomeActivity;
import com.valdario.launcher.model.Item;

import app.dragdrop.ItemEditCallback;

/**
 * The dialogs of the desktop items: the list of actions to add, the label editor and an item's
 * own menu.
 */
public class ItemDialogs {

    public interface TextResultListener {
        void onTextEntered(String text);
    }

    /**
     * Row 0 adds the search action (id 8, ShortcutActions.search).
     */
    public static void showActionDialog(Context context, MaterialDialog.ListCallback callback) {
        new MaterialDialog.Builder(context)
                .title("Add action")
                .items("Search")
                .itemsCallback(callback)
                .show();
    }

    /**
     * Nothing is reported on cancel or when the dialog is dismissed; on OK the listener receives
     * the raw text, untrimmed and possibly empty.
     */
    public static void showEditDialog(String title, String text, Context context, final TextResultListener listener) {
        final EditText input = new EditText(context);
        input.setText(text);
        input.setSingleLine(true);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onTextEntered(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Remove, app info (apps only) and edit label for an item of the home screen.
     */
    public static void showItemDialog(Context context, final Item item) {
        // The context must be a HomeActivity, since removing, app settings and label editing all
        // go through it; any other context fails here with a ClassCastException.
        final HomeActivity home = (HomeActivity) context;
        final boolean isApp = item.getType() == Item.Type.APP;
        CharSequence[] rows = isApp
                ? new CharSequence[]{"Remove", "App info", "Edit label"}
                : new CharSequence[]{"Remove", "Edit label"};
        new MaterialDialog.Builder(context)
                .title(item.getLabel())
                .items(rows)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Row positions depend on the list shown: for an app, 0 removes, 1 opens
                        // app info and 2 edits; for any other item, 1 is Edit label, which reaches
                        // the last branch because isApp is false.
                        if (position == 0) {
                            home.removeDesktopItem(item);
                        } else if (isApp && position == 1) {
                            home.openAppSettings(item);
                        } else {
                            new ItemEditCallback(home).editItem(item);
                        }
                    }
                })
                .show();
    }
}
