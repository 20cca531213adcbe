/*
 * Dialog list callback that reports action 8 to the ActionPickListener when the first row is
 * chosen; any other row does nothing.
 */
package app.dragdrop;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.listener.ActionPickListener;

public class ActionDialogClickListener implements MaterialDialog.ListCallback
{
	public final ItemActionDelegate owner;
	public final ActionPickListener callback;

	public ActionDialogClickListener(ItemActionDelegate owner, ActionPickListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSelection(MaterialDialog menu, View view, int position, CharSequence charSequence) {
		// Positions are zero-based.
		if (position == 0) {
			callback.onActionPicked(8);
		}
	}

}
