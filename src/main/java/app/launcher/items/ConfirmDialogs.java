/*
 * Builds and shows a MaterialDialog in one call, labelling its buttons with the platform's own OK
 * and Cancel strings; the callback receives the dialog and the pressed action.
 */
package app.launcher.items;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * A yes/no dialog; only the positive button calls the callback.
 */
public class ConfirmDialogs {

    public static void showConfirm(Context context, String title, String message, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(context.getString(android.R.string.ok))
                .negativeText(context.getString(android.R.string.cancel))
                .onPositive(onPositive)
                .show();
    }
}
