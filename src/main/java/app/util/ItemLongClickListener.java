/*
 * Turns a long press on an item view into a drag start, unless the desktop is locked.
 */
package app.util;

import android.view.View;

import app.launcher.items.DragTarget;
import app.setup.AppEnvironment;

import com.valdario.launcher.model.Item;

public final class ItemLongClickListener implements View.OnLongClickListener {

	public final Item item;
	public final LaunchSource source;
	public final DragTarget listener;

	public ItemLongClickListener(final Item item, final LaunchSource source, final DragTarget listener) {
		this.item = item;
		this.source = source;
		this.listener = listener;
	}

	@Override
	public boolean onLongClick(final View v) {
        //如果桌面设置了禁止拖拽功能，则此处直接返回false
        if(AppEnvironment.getStorage().isDesktopLock()) {
            // Returning false leaves the long press unconsumed, so no drag starts.
            return  false;
        }

		// Haptic feedback fires before the drag starts, and only when gesture feedback is enabled.
		if (AppEnvironment.getStorage().isGestureFeedback()) {
			DensityUtils.performHapticFeedback(v);
		}
		DragHelper.startDrag(v, item, source, listener);
		// Returning true consumes the long press once the drag has begun.
		return true;
	}
}
