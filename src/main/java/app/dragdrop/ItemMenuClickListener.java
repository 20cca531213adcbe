package app.dragdrop;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import app.listener.ProgressListener;

public class ItemMenuClickListener implements MaterialDialog.ListCallback
{
	public final ItemActionDelegate owner;
	public final ProgressListener callback;

	public ItemMenuClickListener(ItemActionDelegate owner, ProgressListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSelection(MaterialDialog menu, View view, int k, CharSequence charSequence) {
		if (k == 0) {
			callback.onProgress(8);
		}
	}

}
