/*
 * Bridges the item edit dialog to a MessageListener by passing the entered text to callback
 * unchanged; owner is only stored.
 */
package app.dragdrop;

import app.launcher.items.ItemDialogs;
import app.listener.MessageListener;

public class EditDialogResultListener implements ItemDialogs.TextResultListener
{
	public final ItemActionDelegate owner;
	public final MessageListener callback;

	public EditDialogResultListener(ItemActionDelegate owner,
			MessageListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onTextEntered(String input) {
		callback.onMessage(input);
	}

}
